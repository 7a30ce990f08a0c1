/*
 * Turns an XML promotions feed into a list of Promo objects with a pull parser. parse opens the
 * stream and hands off to readXML, which requires a channel root and builds one Promo per item
 * element. get reads an element's text, iterate collects the one_category texts of a
 * product_category block, and next skips elements that are not used. The parser position is shared
 * state: get, iterate and next are called on an element's START_TAG and, on well-formed input,
 * stop on its END_TAG.
 */
package com.dravivio.apiolado.common;

import android.util.Xml;

import com.dravivio.apiolado.model.Promo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PromoParser {
    /**
     * A null namespace lets require match element names in any namespace.
     */
    private static final String ns = null;
    private static final String ETIQUETA_CHANNEL = "channel";
    private static final String ETIQUETA_SHOP = "shop";
    private static final String ETIQUETA_ITEM = "item";
    private static final String ETIQUETA_TITLE = "title";
    private static final String ETIQUETA_LINK = "link";
    private static final String ETIQUETA_IMAGE_LINK = "image_link";
    private static final String ETIQUETA_PRODUCT_CATEGORY = "product_category";
    private static final String ETIQUETA_ONE_CATEGORY = "one_category";
    private static final String ETIQUETA_DESCRIPTION = "htmlDescription";
    private static final String ETIQUETA_BADGE = "badge";

    public List<Promo> parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            // A null encoding lets the parser detect it from the document.
            parser.setInput(in, null);
            // Moves to the root start tag, past the prolog and whitespace; readXML then requires
            // it to be channel.
            parser.nextTag();
            return readXML(parser);
        } finally {
            in.close();
        }
    }

    private List<Promo> readXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<Promo> promos = new ArrayList<Promo>();
        parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_CHANNEL);
        // The loop ends at the first END_TAG it reaches at this level, which is normally channel's
        // closing tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;
            String etiqueta = parser.getName();
            // For shop, the assignment changes nothing and the element is not skipped. The loop
            // therefore continues inside shop and reads its item children too, and shop's closing
            // tag then ends the loop.
            if (etiqueta.equals(ETIQUETA_SHOP))
                etiqueta = parser.getName();
            else if (etiqueta.equals(ETIQUETA_ITEM)) {
                parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_ITEM);
                // Missing elements keep these defaults, so every Promo gets non-null strings and a
                // category array, possibly empty.
                String title = "";
                String link = "";
                String image_link = "";
                String description = "";
                String badge = "";
                List<String> category = new ArrayList<String>();

                // Reads the item's children up to the item's END_TAG; each case consumes exactly
                // one child element.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = parser.getName();
                    switch (name) {
                        case ETIQUETA_TITLE:
                            parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_TITLE);
                            title = get(parser);
                            parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_TITLE);
                            continue;
                        case ETIQUETA_BADGE:
                            parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_BADGE);
                            badge = get(parser);
                            parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_BADGE);
                            continue;
                        case ETIQUETA_LINK:
                            parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_LINK);
                            link = get(parser);
                            parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_LINK);
                            continue;
                        case ETIQUETA_IMAGE_LINK:
                            parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_IMAGE_LINK);
                            image_link = get(parser);
                            parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_IMAGE_LINK);
                            continue;
                        case ETIQUETA_PRODUCT_CATEGORY:
                            // iterate returns a new list. Any one_category elements read directly
                            // before product_category are dropped, and later ones are appended to
                            // it.
                            category = iterate(parser);
                            continue;
                        case ETIQUETA_ONE_CATEGORY:
                            parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_ONE_CATEGORY);
                            String text = get(parser);
                            parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_ONE_CATEGORY);
                            category.add(text);
                            continue;
                        case ETIQUETA_DESCRIPTION:
                            parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_DESCRIPTION);
                            description = get(parser);
                            parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_DESCRIPTION);
                            continue;
                        default:
                            // Unknown children are skipped whole; break then loops just as
                            // continue does.
                            next(parser);
                            break;
                    }
                }
                String[] categoryString = category.toArray(new String[category.size()]);
                promos.add(new Promo(title, link, image_link, description, categoryString, badge));
            } else {
                next(parser);
            }
        }
        return promos;
    }

    /**
     * Steps past the start tag. For <title>Sale</title> it returns "Sale", and nextTag leaves the
     * parser on </title>. For an empty element, the next event is already the END_TAG, so it
     * returns an empty string without moving further.
     */
    private String get(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = "";
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            parser.nextTag();
        }
        return text;
    }

    /**
     * Collects the text of each one_category child and skips any other child. The final require
     * confirms the parser stopped on product_category's end tag.
     */
    private List<String> iterate(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<String> categories = new ArrayList<String>();
        parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_PRODUCT_CATEGORY);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;
            String name = parser.getName();
            switch (name) {
                case ETIQUETA_ONE_CATEGORY:
                    parser.require(XmlPullParser.START_TAG, ns, ETIQUETA_ONE_CATEGORY);
                    String text = get(parser);
                    parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_ONE_CATEGORY);
                    categories.add(text);
                    break;
                default:
                    next(parser);
                    break;
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, ETIQUETA_PRODUCT_CATEGORY);
        return categories;
    }

    // Skips the current element including all of its nested children.
    private void next(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Counting starts at depth 1, so this must be a start tag; anything else throws.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Depth counts open elements. For <a><b/></a>: a gives 1, <b/> reports a start tag and an
        // end tag (2, then 1), and </a> brings depth to 0, leaving the parser on a's end tag.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
