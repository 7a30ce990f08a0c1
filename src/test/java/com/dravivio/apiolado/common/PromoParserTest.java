/*
 * Feeds a hand-built feed to PromoParser and checks the Promo fields it fills, including the
 * skipping of unknown elements and the collection of categories and escaped text.
 */
package com.dravivio.apiolado.common;

import com.dravivio.apiolado.model.Promo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PromoParserTest {

    @Test
    public void readsItemsWithoutShopSkippingUnknownElements() throws Exception {
        // Unknown elements (info, extra, note) sit at several depths and must be skipped without
        // losing the item or its later fields. An empty title must give an empty string.
        // one_category entries must be gathered both inside product_category and directly under
        // item, in document order. Escaped entities in htmlDescription must come back decoded.
        String xml = "<channel><info><a>x</a></info>"
                + "<item><title/><extra><b>y</b></extra><image_link>https://i.example/a.png</image_link>"
                + "<product_category><one_category>Clases</one_category><note>n</note></product_category>"
                + "<one_category>Varios</one_category><htmlDescription>&lt;i&gt;hoy&lt;/i&gt;</htmlDescription>"
                + "<badge>INFO</badge></item>"
                + "<item><title>Segunda</title></item></channel>";
        List<Promo> promos = new PromoParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals(2, promos.size());
        Promo first = promos.get(0);
        assertEquals("", first.getTitle());
        assertEquals("https://i.example/a.png", first.getImage_link());
        assertArrayEquals(new String[]{"Clases", "Varios"}, first.getCategories());
        assertEquals("<i>hoy</i>", first.getDescription());
        assertEquals("INFO", first.getBadge());
        assertEquals("Segunda", promos.get(1).getTitle());
        // An item with no categories must give an empty array, not null.
        assertArrayEquals(new String[0], promos.get(1).getCategories());
    }
}
