/*
 * Shows search tag suggestions in a RecyclerView, one text row per tag, and binds a
 * TagClickListener to each row so a tap runs a search through the owning SearchActivity. The list
 * is null until setSuggestions is called, and until then getItemCount reports 0.
 */
package app.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.search.activities.SearchActivity;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

import java.util.ArrayList;

public class SearchSuggestAdapter extends RecyclerView.Adapter<SearchSuggestAdapter.SuggestViewHolder>{

    private ArrayList<SearchTagPOJO.SearchTag> suggestions;
    private int lastPosition =0;
    /**
     * Package-visible so TagClickListener can call performSearch on it.
     */
    SearchActivity activity;

    public SearchSuggestAdapter(SearchActivity activity){
        this.activity = activity;
    }

    public void setSuggestions(ArrayList<SearchTagPOJO.SearchTag> suggestions){
        // The given list is stored as-is, not copied, and the whole view is refreshed.
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public SuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(LayoutRes.tm_search_suggest_list_item, parent, false);
        return new SuggestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SuggestViewHolder holder, int position) {

        SearchTagPOJO.SearchTag tag = suggestions.get(position);
        holder.text.setText(tag.tagname);
        // A fresh listener is set on every bind, so a recycled row always searches for the tag it
        // currently shows.
        holder.itemView.setOnClickListener(new TagClickListener(this, tag));
    }

    @Override
    public int getItemCount() {
        if (suggestions == null) return 0;
        return suggestions.size();
    }

    public class  SuggestViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        SuggestViewHolder(View view){
            super(view);
            text = (TextView)view.findViewById(ResIds.suggestListItemText);

        }
    }
}
