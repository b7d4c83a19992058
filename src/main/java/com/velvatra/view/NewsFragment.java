/*
 * Builds the sheet's news view. It inflates the layout and wires the More button to the activity's
 * onClickMore. It fills a vertical list with one plain TextView per headline from a string array
 * resource, and passes every scroll of that list on to the activity's onScrolled.
 */
package com.velvatra.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fileManager.R;

/** The sheet's news: headlines and More, whose events go to the activity's hooks. */
public class NewsFragment {

    public View onCreateView(SheetBehaviorActivity activity) {
        // Inflated with a null parent, so the root's layout params are not applied and the caller
        // must attach the returned view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.news_fragment, null);
        view.findViewById(R.id.news_more).setOnClickListener(activity::onClickMore);
        // Read once and captured by the adapter, so the item count stays fixed at this array's
        // length.
        String[] headlines = activity.getResources().getStringArray(R.array.news_headlines);
        RecyclerView list = view.findViewById(R.id.news_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare TextView with default styling; the empty anonymous subclass
                // is needed because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(headlines[position]);
            }

            @Override
            public int getItemCount() {
                return headlines.length;
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                activity.onScrolled(recyclerView, dx, dy);
            }
        });
        return view;
    }
}
