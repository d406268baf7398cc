/*
 * Pages through groups. Each page is a prebuilt view from viewList holding a RecyclerView with id
 * rv_list, filled from the matching sublist of groupList. The two lists are parallel: page i shows
 * groupList.get(i), so groupList must have at least as many entries as viewList. Selecting a group
 * on any page is forwarded through GroupSelectListener. The page object is the view itself, so
 * isViewFromObject compares by identity.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.R;

import java.util.List;

public class PlayerGroupViewPagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * Passed to every page's list adapter so the selected group is highlighted on whichever page
     * holds it.
     */
    public long groupId;
    public List<List<GroupBean>> groupList;
    public GroupSelectListener groupSelectListener;
    public List<View> viewList;

    public interface GroupSelectListener {
        void onDialogClickSelectGroup(GroupBean groupBean);
    }

    public PlayerGroupViewPagerAdapter(Context context, List<View> viewList, List<List<GroupBean>> groupList, long groupId) {
        this.viewList = viewList;
        this.groupList = groupList;
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Only detaches the view: it stays in viewList and is added again by the next
        // instantiateItem for that position.
        viewGroup.removeView(this.viewList.get(position));
    }

    @Override
    public int getCount() {
        if (this.viewList == null) {
            return 0;
        }
        return this.viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Each call builds a fresh layout manager and PlayerGroupListAdapter, so a page created
        // again after destroyItem reflects the current groupList and groupId.
        ViewHolder viewHolder = new ViewHolder();
        View view = this.viewList.get(position);
        viewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        view.setTag(viewHolder);
        PlayerGroupListAdapter playerGroupListAdapter = new PlayerGroupListAdapter(this.context, this.groupList.get(position), this.groupId);
        viewHolder.recyclerView.setAdapter(playerGroupListAdapter);
        // groupSelectListener is read at click time, so setGroupSelectListener also takes effect
        // for pages that already exist.
        playerGroupListAdapter.setGroupSelectListener(groupBean -> {
            if (PlayerGroupViewPagerAdapter.this.groupSelectListener != null) {
                PlayerGroupViewPagerAdapter.this.groupSelectListener.onDialogClickSelectGroup(groupBean);
            }
        });
        // The view is both added to the pager and returned as the page key that isViewFromObject
        // matches.
        viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    public void setGroupSelectListener(GroupSelectListener groupSelectListener) {
        this.groupSelectListener = groupSelectListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final class ViewHolder {
        public RecyclerView recyclerView;
    }
}
