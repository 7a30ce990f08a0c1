/*
 * Binds the nine view fields of a SignInFragment to views in an inflated layout and returns an
 * object that later clears them. bind looks up each view by resource id through the Finder and
 * casts it to the field's type. The field name goes with each lookup so that a missing or mistyped
 * view can be reported. createUnbinder supplies the Unbinder before any lookup. InnerUnbinder
 * holds the target until unbind nulls every field, and after that a second unbind call throws.
 */
package com.dravivio.apiolado.view.auth.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravivio.apiolado.R;
import com.app.general.utils.CustomEditView;
import com.facebook.login.widget.LoginButton;

public class SignInFragment$$ViewBinder<T extends SignInFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target, so the same object returned below can
    // later null the fields assigned here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.reportButton = finder.castView(finder.<View>findRequiredView(source, R.id.reportButton, "field 'reportButton'"), R.id.reportButton, "field 'reportButton'");
    target.forgotButton = finder.castView(finder.<View>findRequiredView(source, R.id.forgotButton, "field 'forgotButton'"), R.id.forgotButton, "field 'forgotButton'");
    target.loginButton = finder.castView(finder.<View>findRequiredView(source, R.id.loginButton, "field 'loginButton'"), R.id.loginButton, "field 'loginButton'");
    target.usernameLabel = finder.castView(finder.<View>findRequiredView(source, R.id.usernameLabel, "field 'usernameLabel'"), R.id.usernameLabel, "field 'usernameLabel'");
    target.passwordLabel = finder.castView(finder.<View>findRequiredView(source, R.id.passwordLabel, "field 'passwordLabel'"), R.id.passwordLabel, "field 'passwordLabel'");
    // The field and the layout id have different names here: facebookLogin is looked up under
    // facebookSignIn. The same holds for googleLogin with googleSignIn and buttonTerms with
    // termsButton.
    target.facebookLogin = finder.castView(finder.<View>findRequiredView(source, R.id.facebookSignIn, "field 'facebookLogin'"), R.id.facebookSignIn, "field 'facebookLogin'");
    target.googleLogin = finder.castView(finder.<View>findRequiredView(source, R.id.googleSignIn, "field 'googleLogin'"), R.id.googleSignIn, "field 'googleLogin'");
    target.buttonTerms = finder.castView(finder.<View>findRequiredView(source, R.id.termsButton, "field 'buttonTerms'"), R.id.termsButton, "field 'buttonTerms'");
    target.imageHeader = finder.castView(finder.<View>findRequiredView(source, R.id.imageHeader, "field 'imageHeader'"), R.id.imageHeader, "field 'imageHeader'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Generic over SignInFragment subtypes so a subclass binder can reuse it and add its own fields.
   */
  protected static class InnerUnbinder<T extends SignInFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is nulled below, so any repeated call fails fast here
      // instead of silently touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so an override can clear extra fields; the order of the assignments does not
     * matter.
     */
    protected void unbind(T target) {
      target.reportButton = null;
      target.forgotButton = null;
      target.loginButton = null;
      target.usernameLabel = null;
      target.passwordLabel = null;
      target.facebookLogin = null;
      target.googleLogin = null;
      target.buttonTerms = null;
      target.imageHeader = null;
    }
  }
}
