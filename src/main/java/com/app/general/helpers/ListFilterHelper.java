/*
 * Filters a list by case-insensitive substring match on either name or content, hands the matches
 * to a callback, and keeps the query so matched text can be highlighted. An empty or null query
 * returns the whole list. A query with no matches calls the invalidate callback instead of passing
 * a list. colorChange uses the last query that publishResults stored.
 */
package com.app.general.helpers;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Filter;

import com.app.general.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListFilterHelper<T extends CustomFilterByName> extends Filter {

    private List<T> itemList;
    onFilterResultCallBack callBack;
    /**
     * True matches on getName and false on getContent; it starts false, so content search applies
     * until setSearchByName is called.
     */
    private boolean searchBy;

    public String getFilterString() {
        return filterString;
    }

    public void setFilterString(String filterString) {
        this.filterString = filterString;
    }

    private String filterString = "";

    public ListFilterHelper(List<T> itemList, onFilterResultCallBack interfaceCallBack) {
        this.itemList = itemList;
        this.callBack = interfaceCallBack;
    }

    public interface onFilterResultCallBack<T> {
        void getListAndCallNotifyDataSetChange(List<T> filteredList);

        void callNotifyDataSetInvalidated();
    }

    public void setSearchByName() {
        searchBy = true;
    }

    public void setSearchByContent() {
        searchBy = false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults oReturn = new FilterResults();
        final List<T> results = new ArrayList<>();
        // The held list object itself is returned with its full size as count; an empty itemList
        // gives count 0 and so takes the invalidate path.
        if (constraint == null || constraint.length() == 0) {

            oReturn.values = itemList;
            oReturn.count = itemList.size();
            DebugLog.e(oReturn.count + "");
        } else {

            for (final T g : itemList) {
                if (searchBy) {
                    if (g.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        results.add(g);
                    }
                } else {
                    if (g.getContent().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        results.add(g);
                    }
                }
            }
            oReturn.values = results;
            oReturn.count = results.size();
            DebugLog.e(oReturn.count + "");
        }

        return oReturn;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Zero matches leave filterString at the previous query, so highlighting keeps using the
        // old text.
        if (results.count == 0) {
            callBack.callNotifyDataSetInvalidated();
        } else {
            // The held list stays as given, so each filter searches all of it.
            filterString = constraint + "";
            callBack.getListAndCallNotifyDataSetChange((List<T>) results.values);
        }
    }

    public Spannable colorChange(String inputText, int color) {

        // The filter text is matched literally, as in performFiltering
        Pattern pattern = Pattern.compile(Pattern.quote(filterString), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputText);

        Spannable spannable = new SpannableString(inputText);
        // Each match gets its own span, and find resumes after the previous match; for example,
        // filterString "an" on "Banana" colors 1 to 3 and 3 to 5.
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannable;
    }
}
