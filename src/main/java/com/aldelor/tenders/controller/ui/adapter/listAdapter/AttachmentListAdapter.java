/*
 * Shows Attachment records in a RecyclerView and hands both view creation and binding to the
 * shared AdapterAttachView instance, passing along the click and long-click handlers that
 * BaseRecyclerView holds. The list given to the constructor goes to the base class and is also
 * kept here. The row count comes from that kept list, while the URL lookups walk the base class's
 * Data. Each position is reported as its own view type and item id.
 */
package com.aldelor.tenders.controller.ui.adapter.listAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.controller.ui.baseAdapter.BaseRecyclerView;
import com.aldelor.tenders.controller.ui.viewAdapter.AdapterAttachView;
import com.aldelor.tenders.model.base_object.Attachment;

import java.util.List;

public class AttachmentListAdapter extends BaseRecyclerView<RecyclerView.ViewHolder, Attachment, String> {

    List<Attachment> attachments;
    private Context context;
    private Activity activity;
    private int totalCount;

    public AttachmentListAdapter(Context context, Activity activity, RecyclerView list_view,
                                 List<Attachment> data, View Empty, int totalCount) {
        super(data, list_view, Empty, context);
        this.attachments = data;
        this.context = context;
        this.activity = activity;
        this.totalCount = totalCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the row's position, because getItemViewType returns the position
        // unchanged.
        return AdapterAttachView.getInstance().newView(activity, parent, false, viewType, onItemLongClick, onItemClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int position) {
        AdapterAttachView.getInstance().bindView(Data, position, activity, holderView, onItemLongClick, onItemClick);

    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public Attachment getItem(String SearchKey) {
        // Null entries are skipped, and the first attachment whose URL equals the key wins; null
        // means nothing matched.
        for (Attachment item : Data) if (item != null && item.getUrl().equals(SearchKey)) return item;
        return null;
    }

    @Override
    public int getItemIndex(String SearchKey) {
        int i = 0;
        for (Attachment item : Data) {
            // i counts every entry, nulls included, so the result is the list position; -1 means
            // nothing matched.
            if (item != null && item.getUrl().equals(SearchKey)) return i;
            i++;
        }
        return -1;
    }

    @Override
    public int getItemType(int Position) {
        return getItemViewType(Position);
    }

    @Override
    public int getItemsCount() {
        return Data.size();
    }

    public void NotifyChangeItem(Attachment Record, String SearchKey, Boolean moveToFirst, boolean isStatusUpdate) {
        // Only the record, key and move-to-first flag reach the base class.
        super.NotifyChangeItem(Record, SearchKey, moveToFirst);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets a distinct type, so RecyclerView only recycles a row's view for that
        // same position.
        return position;
    }
}
