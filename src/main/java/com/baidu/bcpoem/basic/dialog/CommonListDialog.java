/*
 * Shows a list of strings in a RecyclerView dialog and reports which index was tapped. The caller
 * sets lists, the listener and an optional selectPosition. inflateView builds a vertical list in
 * which only the row at selectPosition shows the iv_select mark. Tapping a row's name calls
 * onItemSelected with that position and then dismisses the dialog.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.rvadapter.CommonAdapter;
import com.baidu.bcpoem.core.common.adapter.ViewHolder;
import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.List;

public class CommonListDialog extends BaseDialog {

  @BindView(R.id.rv_dialog_list)
  public RecyclerView rvDialogList;
  public Context mContext;
  public List<String> lists;
  public CommonListItemClickListener commonListItemClickListener;
  /**
   * -1 marks no row, because no adapter position equals it.
   */
  public int selectPosition = -1;


  @Override
  public void initOrRestoreState(Bundle savedInstanceState) {

  }

  @Override
  public int getContentLayoutId() {
    return R.layout.basic_dialog_common_list;
  }

  @Override
  public void initBefore() {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  public void setWindow() {
    // Sizing both dimensions to the content makes the dialog only as large as the list needs.
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void inflateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    // With no context, a null list or an empty list, no layout manager or adapter is set, and the
    // list shows nothing. mContext comes from onAttach.
    if(mContext!=null && lists!=null && lists.size()!=0){
      LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rvDialogList.setLayoutManager(layoutManager);
      rvDialogList.setAdapter(new CommonAdapter<String>(mContext, R.layout.basic_item_common_dialog,
              lists) {
        @Override
        public void convert(ViewHolder holder, String listBean, int position) {
          holder.setText(R.id.tv_name, listBean
          );
          // Both branches set the visibility, so a recycled row does not keep a stale mark. For
          // example, selectPosition 2 marks only the third row.
          if(position==selectPosition){
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
          }else{
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
          }
          holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (commonListItemClickListener != null) {
                // position is the index captured when the row was bound, which matches the index
                // in lists.
                commonListItemClickListener.onItemSelected(position);
              }
              CommonListDialog.this.dismiss();
            }
          });
        }
      });
    }
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.mContext= context;
  }

  /**
   * Read in inflateView, so the list must be set before the view is built.
   */
  public void setLists(List<String> lists) {
    this.lists = lists;
  }


  public void setCommonListItemClickListener(
      CommonListItemClickListener commonListItemClickListener) {

    this.commonListItemClickListener = commonListItemClickListener;
  }

  public void setSelectPosition(int selectPosition){
    this.selectPosition = selectPosition;
  }

  public interface CommonListItemClickListener {
    void onItemSelected(int selectPosition);
  }
}
