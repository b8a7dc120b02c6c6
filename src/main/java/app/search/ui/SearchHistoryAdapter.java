/*
 * Keeps the most recent search terms, newest first, displays them as tag items, and persists them
 * as a JSON string under key history in the tm_search_history preferences. loadHistory restores
 * the saved list, addHistory and clearHistory change it, and each of these three reports the new
 * list to the optional listener.
 */
package app.search.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter{

    /**
     * 只记录最近的10个历史
     */
    private ArrayList<String> history;
    private SharedPreferences prefs;
    private Context context;

    public SearchHistoryAdapter(Context context){
        this.context = context;
        prefs = context.getSharedPreferences("tm_search_history", Context.MODE_APPEND);
        history = new ArrayList<>();
    }

    public void addHistory(String s){
        // Removing an existing copy first moves a repeated term to the front instead of
        // duplicating it.
        history.remove(s);
        history.add(0,s);
        // E.g. ten stored terms plus a new one make 11, and index 10, the oldest, is dropped.
        if (history.size() > 10){
            history.remove(10);
        }
        notifyDataSetChanged();
        if (listener!=null){
            listener.onHistoryChanged(history);
        }
        // commit writes synchronously, so the saved JSON matches the list right after this call.
        prefs.edit().putString("history",new Gson().toJson(history)).commit();
    }

    public void loadHistory(){
        String json = prefs.getString("history",null);
        // An absent or empty value keeps the current in-memory list.
        if (!TextUtils.isEmpty(json)){
            history = new Gson().fromJson(json,new HistoryTypeToken(this).getType());
        }
        // fromJson can return null, e.g. for the text null, so an empty list is put in place.
        if (history == null){
            history = new ArrayList<>();
        }
        notifyDataSetChanged();
        if (listener!=null){
            listener.onHistoryChanged(history);
        }
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        if (history ==null ||
        history.isEmpty() || position < 0 || position >= history.size()){
            return null;
        }
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.tm_search_flowtag_item,null);
        ((TextView)view.findViewById(ResIds.flowTagItem)).setText(history.get(position));
        return view;
    }

    public void clearHistory(){
        history.clear();
        if (listener!=null){
            listener.onHistoryChanged(history);
        }
        prefs.edit().remove("history").commit();
    }

    private OnHistoryChangedListener listener;
    public void setOnHistoryChangedListener(OnHistoryChangedListener listener){
        this.listener = listener;
    }

    public interface OnHistoryChangedListener {
        void onHistoryChanged(ArrayList<String> historyList);
    }
}
