/*
 * Drives an expandable list whose groups are the names in parentList; each group's content is the
 * UploadApkEntity list stored under that name in childMap. Each group has one child row, which
 * shows either a grid over the whole list or an empty-state panel when the list is empty. Ticking
 * an APK in a grid copies the checked state to every entry with the same path in groups after the
 * first, redraws the list, then notifies the checkbox listener. The caller's collections are kept
 * by reference, so changes made through them appear on the next redraw.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.MeasuredGridView;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApkManageAdapter extends BaseExpandableListAdapter {
  /**
   * Sets the group order; every name here must be a key in childMap, since the views look up each
   * list without a null check.
   */
  public final CopyOnWriteArrayList<String> parentList;
  public final ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> childMap;
  public OnCheckBoxClickListener checkBoxClickListener;

  public final Context mContext;
  /**
   * When non-empty, group 0's empty state shows this text with the load-fail icon and a reload
   * button instead of the default empty message.
   */
  public String likeListHint;
  public OnReloadClickListener onReloadClickListener;

  public ApkManageAdapter(ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> childMap, CopyOnWriteArrayList<String> parentList, Context context) {
    this.childMap = childMap;
    this.parentList = parentList;
    this.mContext = context;
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, so with hasStableIds true an id follows the position, not the
    // group's name.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return getCombinedChildId(groupPosition, childPosition);
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
    ChildHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.device_layout_upload_apk_child, parent, false);
      holder = new ChildHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ChildHolder) convertView.getTag();
    }
    // The child row is rebuilt on every bind, with a fresh grid adapter over the group's current
    // list, so a recycled row never shows another group's items.
    if (childMap.get(parentList.get(groupPosition)).size() > 0) {
      ChlidGridViewApkAdapter childGridViewApkAdapter = new ChlidGridViewApkAdapter(mContext, childMap.get(parentList.get(groupPosition)));
      childGridViewApkAdapter.setOnCheckBoxChangeListener((apkPath, isChecked) -> {
        setSameApkChecked(apkPath, isChecked);
        if (checkBoxClickListener != null) {
          checkBoxClickListener.onCheckBoxClick();
        }
      });
      holder.gridView.setVisibility(View.VISIBLE);
      holder.ivDefaultEmpty.setVisibility(View.GONE);
      holder.gridView.setAdapter(childGridViewApkAdapter);
    } else {
      holder.gridView.setVisibility(View.GONE);
      holder.ivDefaultEmpty.setVisibility(View.VISIBLE);

      if (groupPosition == 0 && !TextUtils.isEmpty(likeListHint)) {
        holder.tvHint.setText(likeListHint);
        holder.tvReload.setVisibility(View.VISIBLE);
        holder.ivHint.setImageResource(R.drawable.basic_icon_load_fail);
        // Fast repeated taps are ignored; the panel is hidden only when a listener exists, so
        // without one a tap has no visible effect.
        holder.tvReload.setOnClickListener(v -> {
          if (ClickUtil.isFastDoubleClick()) {
            return;
          }
          if (onReloadClickListener != null) {
            holder.ivDefaultEmpty.setVisibility(View.GONE);
            onReloadClickListener.onReloadClick();
          }
        });
      } else {
        // Covers every other empty group, and group 0 when no hint is set; the reload button is
        // hidden here, but any listener attached earlier stays on it.
        holder.ivHint.setImageResource(R.drawable.basic_icon_load_empty);
        holder.tvHint.setText("暂时木有应用哟");
        holder.tvReload.setVisibility(View.GONE);
      }
    }
    return convertView;
  }

  /**
   * 同路径的APK同步选中状态
   *
   * @param packageName 要匹配的APK路径
   * @param isChecked   是否要选中
   */
  private void setSameApkChecked(String packageName, boolean isChecked) {
    // Starts at index 1, so entries in the first group are never updated. Example: if one path
    // appears in groups 1 and 2, ticking it in either group sets both entities to the new state.
    for (int i = 1; i < parentList.size(); i++) {
      for (UploadApkEntity entity : childMap.get(parentList.get(i))) {
        if (packageName.equals(entity.getApkPath())) {
          Rlog.d("upLoading", "setSameApkChecked  :" + entity.getApkName());
          entity.setChecked(isChecked);
        }
      }
    }
    // The redraw recreates every grid adapter, so each grid shows the updated flags.
    notifyDataSetChanged();
  }

  @Override
  public int getChildrenCount(int i) {
    // Always one child per group, and that row shows the group's entire list as a grid.
    return 1;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // With one child per group, childPosition is 0, so this returns the group's first entity.
    return childMap.get(parentList.get(groupPosition)).get(childPosition);
  }

  @Override
  public Object getGroup(int groupPosition) {
    return parentList.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return parentList.size();
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.device_item_upload_apk_group, parent, false);
      holder = new GroupHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (GroupHolder) convertView.getTag();
    }
    // The title is the group name followed by its entry count; a group named Local with 3 entities
    // reads Local(3).
    holder.title.setText(parentList.get(groupPosition) + "(" + childMap.get(parentList.get(groupPosition)).size() + ")");

    // Both branches set the state explicitly because a recycled header may come from a group in
    // the other state; when expanded, the arrow is turned 180 degrees.
    if (isExpanded) {
      holder.rlTitleBar.setSelected(true);
      holder.arrow.setRotation(180);
    } else {
      holder.rlTitleBar.setSelected(false);
      holder.arrow.setRotation(0);
    }
    return convertView;
  }

  public void setLikeListHint(String likeListHint) {
    this.likeListHint = likeListHint;
  }

  public void setOnCheckBoxClickListener(OnCheckBoxClickListener checkBoxClickListener) {
    this.checkBoxClickListener = checkBoxClickListener;
  }

  public void setOnReloadClickListener(OnReloadClickListener onReloadClickListener) {
    this.onReloadClickListener = onReloadClickListener;
  }

  public interface OnCheckBoxClickListener {
    void onCheckBoxClick();
  }

  public interface OnReloadClickListener {
    void onReloadClick();
  }


  public static class ChildHolder {
    @BindView(R.id.mgv_upload_child)
    public MeasuredGridView gridView;
    @BindView(R.id.rl_load_empty)
    public RelativeLayout ivDefaultEmpty;
    @BindView(R.id.tv_default_hint)
    public TextView tvHint;
    @BindView(R.id.iv_default_empty)
    public ImageView ivHint;
    @BindView(R.id.tv_reload)
    public TextView tvReload;

    public ChildHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  public static class GroupHolder {
    @BindView(R.id.rl_title_bar)
    public RelativeLayout rlTitleBar;
    @BindView(R.id.upload_group_text)
    public TextView title;
    @BindView(R.id.upload_group_arrow)
    public ImageView arrow;

    public GroupHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
