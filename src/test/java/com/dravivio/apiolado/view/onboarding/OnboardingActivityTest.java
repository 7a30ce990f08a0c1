/*
 * Opens onboarding and checks that its pager holds two pages, Onboarding8Fragment then
 * Onboarding9Fragment, with the second page's view already created. It also checks that the first
 * page's text marks its coupon warning sentence in bold and red.
 */
package com.dravivio.apiolado.view.onboarding;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.*;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.view.onboarding.fragment.Onboarding8Fragment;
import com.dravivio.apiolado.view.onboarding.fragment.Onboarding9Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void pagesShowWithPage8WarningInBoldRed() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The fragment manager's order matches the page order here.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof Onboarding8Fragment);
        assertTrue(pages.get(1) instanceof Onboarding9Fragment && pages.get(1).getView() != null);

        Spanned text = (Spanned) ((TextView) pages.get(0).getView().findViewById(R.id.textView)).getText();
        String warning = "Atención: cada cupón se canjea una sola vez por cuenta.";
        // Takes the first span of each kind; both must cover exactly the warning sentence.
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // Opaque red in ARGB.
        assertEquals(0xFFFF0000, red.getForegroundColor());
        assertEquals(warning, text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
        assertEquals(warning, text.subSequence(text.getSpanStart(red), text.getSpanEnd(red)).toString());
    }
}
