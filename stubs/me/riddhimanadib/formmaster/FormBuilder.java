// Stand-in for the form-master form builder (the library isn't served): shows each element as a row of
// the RecyclerView, built in code by the element, and answers for the values the rows hold.
package me.riddhimanadib.formmaster;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.riddhimanadib.formmaster.model.BaseFormElement;

public class FormBuilder {

    private final List<BaseFormElement> mElements = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return mElements.size();
        }

        /** Each row is its own view type: a row keeps the view its element built, wired to that element. */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = mElements.get(viewType).createView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    };

    public FormBuilder(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    public void addFormElements(List<BaseFormElement> elements) {
        mElements.addAll(elements);
        mAdapter.notifyDataSetChanged();
    }

    public BaseFormElement getFormElement(int tag) {
        for (BaseFormElement element : mElements) {
            if (element.getTag() == tag) {
                return element;
            }
        }
        return null;
    }

    /** False while an element holds a value that does not fit its kind. */
    public boolean isValidForm() {
        for (BaseFormElement element : mElements) {
            if (!element.isValid()) {
                return false;
            }
        }
        return true;
    }
}
