/*
 * Manages the transfer screen: one expandable list shows files still uploading and files already
 * uploaded, both read from the local database for the user id stored in CCSPUtil. When the
 * presenter returns the upload mode, matching listeners are registered on the upload helpers, and
 * each helper callback is turned into a Message for the single handler, which updates the rows and
 * starts queued files. Starting is throttled: only when fewer than one or two files are in state 9
 * or 10, and their total size passes the isLargeFile check at 2048, does a file go to
 * UpFileManager. History rows still being checked are polled through the presenter every six
 * seconds until none remain, and a selection mode lets the user delete checked rows from both
 * groups.
 */
package com.baidu.bcpoem.core.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.QueryTaskBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.BosUpLoadUtil;
import com.baidu.bcpoem.basic.helper.Up39LoadUtil;
import com.baidu.bcpoem.basic.helper.UpLoadUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.UploadListAdapter;
import com.baidu.bcpoem.core.device.bean.UpFileHistoryBean;
import com.baidu.bcpoem.core.device.helper.UpFileManager;
import com.baidu.bcpoem.core.device.presenter.UpSuccessfulListPresenter;
import com.baidu.bcpoem.core.device.presenter.impl.UpSuccessfulListPresenterImp;
import com.baidu.bcpoem.core.device.view.UploadListSuccessView;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 传输列表  上传列表
 */
public class UploadingListActivity extends BaseMvpActivity<UpSuccessfulListPresenter> implements UploadListSuccessView {

    public static final String TAG = "UploadingListActivity";
    /**
     * 上传成功
     **/
    public static final int UPLOAD_SUCCESS = 4370;
    /**
     * 上传失败
     **/
    public static final int UPLOAD_FAILURE = 4371;
    /**
     * 上传前 计算MD5
     **/
    public static final int START_UPLOAD = 4372;
    /**
     * 上传失败 再次上传
     **/
    public static final int AGAIN_UPLOAD = 4373;
    /**
     * 更新上传文件进度
     **/
    public static final int UPDATE_PROGRESS = 4374;

    /**
     * Posted by getUpHistoryData to itself with a 6000 ms delay, so the history status check
     * repeats until no rows need checking.
     */
    public static final int UP_HISTORY_REFRESH = 4384;

    @BindView(R.id.tv_up_file_size)
    public TextView tvUpFileSize;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.rl_bottom_bar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.function)
    public TextView tvFunction;
    @BindView(R.id.listView)
    public ExpandableListView mListView;

    /**
     * 遍历 parentList
     **/
    public List<String> parentList = new ArrayList<>();

    /**
     * 上传中列表
     **/
    public List<UploadingFileEntity> uploadingList = new ArrayList<>();
    /**
     * 待删除 上传列表
     **/
    public List<UploadingFileEntity> deleteUploadingList = new ArrayList<>();

    /**
     * Finished uploads for the current user, loaded in getData and rebuilt in place by replaceData
     * after each history query.
     */
    public List<UploadFileDoneEntity> uploadHistoryList = new ArrayList<>();

    /**
     * Rows returned by getAllUpDoneCheckFileTask; when this is empty, polling stops and
     * historyLoad is set to true.
     */
    public List<UploadFileDoneEntity> uploadCheckHistoryList = new ArrayList<>();
    /**
     * 待删除 本地历史
     **/
    public List<UploadFileDoneEntity> deleteUploadHistory = new ArrayList<>();

    public DbFetcher dbFetcher;

    /**
     * Set to false while addUploadSuccess walks uploadingList. A success message that arrives in
     * that window is posted again 500 ms later instead of being handled.
     */
    public boolean isFor = true;
    /**
     * 是否是编辑状态
     **/
    public boolean editorStatus = false;

    /**
     * Counts of checked uploading and history rows, recomputed by checkItemNum; their sum drives
     * the delete button and the confirm dialog.
     */
    public int loadingNum = 0;
    public int historyNum = 0;
    /**
     * Cleared when the user asks to reload history and set again when the presenter reports either
     * success or failure, or when no history rows need checking; edit mode can only be entered
     * while it is true.
     */
    public boolean historyLoad = true;

    public UploadListAdapter mAdapter;

    /**
     * Builds an intent without extras, so padOemIds and pad39Ids read in onCreate are null and no
     * Up39LoadUtil listener is registered.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, UploadingListActivity.class);
        return intent;
    }

    /**
     * The bundle keys must match the ones read in onCreate; either list may be null.
     */
    public static Intent getStartIntent(Context context, ArrayList<String> padOemIds, ArrayList<String> pad39Ids) {
        Intent intent = new Intent(context, UploadingListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("padOemCodes", padOemIds);
        bundle.putStringArrayList("pad39Codes", pad39Ids);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Replaced in onCreate by the intent extras, so these can be null afterwards. padOemIds is
     * passed unchanged to every UpFileManager.start call.
     */
    public List<String> padOemIds = new ArrayList<>();
    public List<String> pad39Ids = new ArrayList<>();
    /**
     * Read from CCSPUtil with a default of 0L, in getData and again in each getUpHistoryData call.
     */
    public long userId;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_uploading_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "传输列表");
        // Both lists become null if the activity was started through the no-extra getStartIntent.
        padOemIds = getIntent().getStringArrayListExtra("padOemCodes");
        pad39Ids = getIntent().getStringArrayListExtra("pad39Codes");
        dbFetcher = DataManager.instance().dbFetcher();
        initView();
        // The upload-mode request is sent before getData. Its callback starUpFile schedules from
        // uploadingList, so it only starts rows if that list is already filled when the callback
        // runs.
        if (mPresenter != null) {
            mPresenter.getUploadMode();
        }
        // getData must run before setAdapter because the adapter is built around the lists getData
        // loads.
        getData();
        setAdapter();
        Rlog.d("getUpHistoryData", "--2");
        getUpHistoryData();
    }

    private void initView() {
        tvFunction.setVisibility(View.VISIBLE);
        tvFunction.setText("编辑");
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        parentList.add("正在上传");
        parentList.add("上传历史");
    }

    /**
     * 回调开始上传文件
     *
     * @param uploadMode 上传方式：1:BOS上传；其它:普通上传
     */
    @Override
    public void getUploadMode(int uploadMode) {
        // Stores the mode in UpFileManager before any listener is registered, then registers
        // listeners and starts queued files.
        UpFileManager.setFileUploadMode(uploadMode);
        starUpFile(uploadMode);
    }

    /**
     * Mode 1 registers the listener on BosUpLoadUtil and any other value on UpLoadUtil. All three
     * listener kinds forward to the same three methods, so the handler sees one message stream
     * whatever the transport.
     */
    public void starUpFile(int uploadMode) {
        if (uploadMode == 1) {
            BosUpLoadUtil.setHandlerListener(new BosUpLoadUtil.ResponseListener() {
                @Override
                public void onFailure(String errorMsg, UploadingFileEntity obj) {
                    updateUploadFail(errorMsg, obj);
                }

                @Override
                public void onProgress(UploadingFileEntity obj, long bytesCurrent, long bytesTotal) {
                    updateUploadProgress(obj, bytesCurrent, bytesTotal);
                }

                @Override
                public void onSuccess(UploadingFileEntity obj) {
                    updateUploadSuccess(obj);
                }
            });
        } else {
            UpLoadUtil.setHandlerListener(new UpLoadUtil.ResponseListener() {
                @Override
                public void onFailure(String errorMsg, UploadingFileEntity obj) {
                    updateUploadFail(errorMsg, obj);
                }

                @Override
                public void onProgress(UploadingFileEntity obj, long bytesCurrent, long bytesTotal) {
                    updateUploadProgress(obj, bytesCurrent, bytesTotal);
                }

                @Override
                public void onSuccess(UploadingFileEntity obj) {
                    updateUploadSuccess(obj);
                }
            });
        }

        // The third listener is registered only when the activity received a non-empty pad39Codes
        // list.
        if (pad39Ids != null && pad39Ids.size() > 0) {
            Up39LoadUtil.setHandlerListener(new Up39LoadUtil.ResponseListener() {
                @Override
                public void onFailure(String errorMsg, UploadingFileEntity obj) {
                    updateUploadFail(errorMsg, obj);
                }

                @Override
                public void onProgress(UploadingFileEntity obj, long bytesCurrent, long bytesTotal) {
                    updateUploadProgress(obj, bytesCurrent, bytesTotal);
                }

                @Override
                public void onSuccess(UploadingFileEntity obj) {
                    updateUploadSuccess(obj);
                }
            });
        }


        // With nothing queued, padIds keeps whatever it held before, so a history query can still
        // run with it.
        if (uploadingList.size() <= 0) {
            return;
        }
        // Distinct pad ids of rows with unionType 1, collected as strings so each pad appears
        // once; getUpHistoryData sends them to queryUploadTask.
        HashSet hashSet = new HashSet();
        for (UploadingFileEntity uploadingFileEntity : uploadingList) {
            if (uploadingFileEntity.getUnionType() == 1) {
                hashSet.add(String.valueOf(uploadingFileEntity.getPadId()));
            }
        }
        padIds.clear();
        padIds.addAll(hashSet);
        // Counts the rows in state 9 or 10 and sums their sizes. The loop below keeps both values
        // current so it does not exceed the limit within one pass.
        long[] size = getUploadingListSize(uploadingList);
        int uploadingListSize = (int) size[0];
        long uploadingListFileSize = size[1];
        // Only rows UpFileManager still reports as living are touched. A state 7 row starts only
        // while no row is counted, so at most one state 7 row starts per pass. For example, with
        // counts {0, 0} the first living state 7 row starts and the count becomes 1, which blocks
        // every later state 7 row.
        for (UploadingFileEntity uploadingFileEntity : uploadingList) {
            boolean living = UpFileManager.getInstance().isLivingTask(uploadingFileEntity);
            if (living) {
                if (uploadingFileEntity.getUpLoadFileState() == 7
                        && !FileSizeUtil.isLargeFile(uploadingListFileSize, 2048L)
                        && uploadingListSize < 1) {
                    startUpload(uploadingFileEntity, false);
                    uploadingListFileSize += uploadingFileEntity.getTotalSize();
                    uploadingListSize++;
                } else if (uploadingFileEntity.getUpLoadFileState() == 9
                        && !FileSizeUtil.isLargeFile(uploadingListFileSize, 2048L)
                        && uploadingListSize <= 1) {
                    // A state 9 row is already included in the count, so the limit is count <= 1.
                    // This restarts that row without increasing the count.
                    startUpload(uploadingFileEntity, false);
                }
            }
        }
    }

    /**
     * Called from a transport callback. The error text is stored on the entity so the handler can
     * toast it, and all other work happens on the handler's thread.
     */
    private void updateUploadFail(String errorMsg, UploadingFileEntity obj) {
        Rlog.d("uploadLogic", "上传失败:" + obj.getFileName());
        obj.setErrorResponse(errorMsg);
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = UPLOAD_FAILURE;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * Progress is dropped, not queued, while the adapter has not yet been created.
     */
    private void updateUploadProgress(UploadingFileEntity obj, long bytesCurrent, long bytesTotal) {
        if (mAdapter == null) {
            Rlog.d("uploading", "mAdapter == null");
            return;
        }
        Rlog.d("uploadLogic", "onProgress:-->" + obj.getUpLoadFileState());
        // Posts the id; the handler finds the row in uploadingList on its own thread and ignores
        // an id that is not found.
        int id = obj.getId();
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = UPDATE_PROGRESS;
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putLong("finished", bytesCurrent);
            bundle.putLong("total", bytesTotal);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * 上传成功
     *
     * @param obj
     */
    private void updateUploadSuccess(UploadingFileEntity obj) {
        // Only posts the entity. Removing the row, starting the next file and refreshing history
        // happen in addUploadSuccess on the handler's thread.
        Rlog.d("uploadLogic", "上传成功    :" + obj.getFileName());
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = UPLOAD_SUCCESS;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * The first call creates the adapter and wires its listeners. Later calls only refresh it, so
     * the listeners are registered once.
     */
    public void setAdapter() {
        if (mAdapter != null) {
            Rlog.d("uploading", "上传列表notifyDataSetChanged：" + uploadingList.size());
            mAdapter.notifyDataSetChanged();
        } else {
            // Group 0 is the uploading list and group 1 is the history list, in the order initView
            // added the titles. Both groups are expanded at start.
            mAdapter = new UploadListAdapter(uploadingList, uploadHistoryList, parentList, mContext);
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
                mListView.expandGroup(0);
                mListView.expandGroup(1);
            }
            // Continue, retry and pause from a row all go through the same slot check as the other
            // scheduling paths.
            mAdapter.setContinueUpListener(new UploadListAdapter.ContinueUpListener() {
                @Override
                public void onContinue(UploadingFileEntity obj) {
                    Rlog.d("uploadLogic", "continue UpFile:" + obj.getFileName());
                    continueUpFile(obj);
                }

                @Override
                public void onAgainUp(UploadingFileEntity obj) {
                    againUpFile(obj);
                }

                // Pausing frees a slot, so startNextFile runs right away to fill it with a state 7
                // row.
                @Override
                public void onSuspend(UploadingFileEntity obj) {
                    UpFileManager.getInstance().stop(obj);
                    Rlog.d("uploadANR", obj.getFileName() + "    暂停 ");
                    startNextFile();
                }
            });
            mAdapter.setOnCheckBoxChangeListener(new UploadListAdapter.OnCheckBoxChangeListener() {
                @Override
                public void onCheckBoxChange() {
                    checkItemNum(false);
                }

                // A long press enters edit mode like the edit button does, but without checking
                // historyLoad.
                @Override
                public void onLongClick() {

                    rlBottomBar.setVisibility(View.VISIBLE);
                    editorStatus = true;
                    mAdapter.setEditMode(true);
                    tvFunction.setText("取消");
                    checkItemNum(false);
                }
            });

            // Clearing historyLoad blocks the edit button until the presenter answers or no
            // history rows need checking.
            mAdapter.setOnReloadClickListener(new UploadListAdapter.OnReloadClickListener() {
                @Override
                public void onReloadClick() {
                    historyLoad = false;
                    Rlog.d("getUpHistoryData", "--3");
                    getUpHistoryData();
                }
            });
        }
    }

    /**
     * 开始上传下一任务
     */
    private void startNextFile() {
        // Replaces the field with a fresh database list instead of clearing it. The adapter sees
        // the new list only through setUploadingList at the end, which is skipped when the list is
        // empty.
        uploadingList = dbFetcher.getAllUpFileTask(this, userId);
        if (uploadingList.size() <= 0) {
            return;
        }
        // Unlike starUpFile, this pass ignores the living check and state 9 rows and only promotes
        // state 7 rows, at most one per pass while nothing else is counted.
        long[] size = getUploadingListSize(uploadingList);
        int uploadingListSize = (int) size[0];
        long uploadingListFileSize = size[1];
        for (UploadingFileEntity uploadingFileEntity : uploadingList) {
            Rlog.d("uploadLogic", uploadingFileEntity.getFileName() + "  startNextFile  getUpLoadFileState:" + uploadingFileEntity.getUpLoadFileState());
            if (uploadingFileEntity.getUpLoadFileState() == 7) {
                if (!FileSizeUtil.isLargeFile(uploadingListFileSize, 2048L)
                        && uploadingListSize < 1) {
                    Rlog.d("uploadLogic", "开始下一个上传 " + uploadingFileEntity.getFileName() + "   startNextFile");
                    startUpload(uploadingFileEntity, false);
                    uploadingListFileSize += uploadingFileEntity.getTotalSize();
                    uploadingListSize++;
                }
            }
        }
        // UPDATE_PROGRESS looks rows up in this same field, so progress indexes match the list
        // handed to the adapter here.
        if (mAdapter != null) {
            mAdapter.setUploadingList(uploadingList);
        }
    }

    /**
     * Retry passes isAgain = true, so an MD5-less file returns to the handler as AGAIN_UPLOAD. The
     * entity from the row is used as is, and the database list only decides whether a slot is
     * free.
     */
    private void againUpFile(UploadingFileEntity obj) {
        List<UploadingFileEntity> uploadingDBList = dbFetcher.getAllUpFileTask(this, userId);
        if (uploadingDBList.size() <= 0) {
            return;
        }
        long[] size = getUploadingListSize(uploadingDBList);
        int uploadingListSize = (int) size[0];
        long uploadingListFileSize = size[1];
        Rlog.d("uploadLogic", "continueUpFile uploadingListSize:" + uploadingListSize);
        if (!FileSizeUtil.isLargeFile(uploadingListFileSize, 2048L)
                && uploadingListSize <= 1) {
            Rlog.d("uploadLogic", "重新上传:" + obj.getFileName());
            startUpload(obj, true);
        } else {
            Rlog.d("uploadLogic", "转为等待:" + obj.getFileName());
            // No slot is free, so the row is saved in state 7 and startNextFile can pick it up
            // later.
            obj.setUpLoadFileState(7);
            DataManager.instance().dbFetcher().updateUpLoadingTask(SingletonHolder.application, obj);
        }
    }

    /**
     * Works like againUpFile but reloads the task by id from the database and starts it with
     * isAgain = false.
     */
    private void continueUpFile(UploadingFileEntity obj) {
        List<UploadingFileEntity> uploadingDBList = dbFetcher.getAllUpFileTask(this, userId);
        Rlog.d("uploadLogic", "继续上传  continueUpFile uploadingDBList:" + uploadingDBList.size());
        if (uploadingDBList.size() <= 0) {
            return;
        }
        // The reloaded row is the one started or saved in state 7, so fields changed in the
        // database since the list was drawn are kept.
        UploadingFileEntity upFileTask = dbFetcher.getUpFileTask(this, obj.getId());
        long[] size = getUploadingListSize(uploadingDBList);
        int uploadingListSize = (int) size[0];
        long uploadingListFileSize = size[1];
        if (!FileSizeUtil.isLargeFile(uploadingListFileSize, 2048L)
                && uploadingListSize <= 1) {
            Rlog.d("uploadLogic", upFileTask.getFileName() + "继续上传  continueUpFile");
            startUpload(upFileTask, false);
        } else {
            upFileTask.setUpLoadFileState(7);
            DataManager.instance().dbFetcher().updateUpLoadingTask(SingletonHolder.application, upFileTask);
        }
    }

    /**
     * 删除后需要重新计算各数组大小
     *
     * @param isOnlyCheckLoading 是否只是检查上传中
     */
    private synchronized void checkItemNum(boolean isOnlyCheckLoading) {
        // The counts are reset before the loops, so a call with isOnlyCheckLoading = true leaves
        // historyNum at 0. Fresh lists are built and swapped into the fields at the end.
        loadingNum = 0;
        historyNum = 0;
        // These locals shadow the fields of the same name until they are assigned to them below.
        List<UploadingFileEntity> deleteUploadingList = new ArrayList<>();
        List<UploadFileDoneEntity> deleteUploadHistory = new ArrayList<>();
        if (mAdapter != null) {
            List<UploadingFileEntity> uploadingList = mAdapter.getUploadingList();
            if (uploadingList != null && uploadingList.size() > 0) {
                for (UploadingFileEntity fileEntity : uploadingList) {
                    if (fileEntity.isCheckState()) {
                        deleteUploadingList.add(fileEntity);
                        Rlog.d("uploading", "checkItemNum   loading fileName 选中:" + fileEntity.getFileName());
                        loadingNum++;
                    }
                }
            }
            // The true case is never used here; every call in this class passes false.
            if (!isOnlyCheckLoading) {
                List<UploadFileDoneEntity> uploadHistoryList = mAdapter.getUploadHistoryList();
                if (uploadHistoryList != null && uploadHistoryList.size() > 0) {
                    for (UploadFileDoneEntity historyBean : uploadHistoryList) {
                        if (historyBean.isChecked()) {
                            deleteUploadHistory.add(historyBean);
                            Rlog.d("uploading", "checkItemNum  history  fileName 选中:" + historyBean.getFileName());
                            historyNum++;
                        }
                    }
                }
            }
            // Gives the adapter both counts so it can show the selection state of each group.
            mAdapter.setGroupChecked(loadingNum, historyNum);
        }
        // A gray background marks the delete button as having nothing selected. onViewClicked also
        // returns early when the sum is 0.
        if (loadingNum + historyNum <= 0) {
            tvDelete.setBackgroundResource(R.color.basic_bg_gray);
        } else {
            tvDelete.setBackgroundResource(R.drawable.basic_bg_btn);
        }
        this.deleteUploadingList = deleteUploadingList;
        this.deleteUploadHistory = deleteUploadHistory;
        tvUpFileSize.setText("已选" + (loadingNum + historyNum));
    }

    /**
     * An entity without an MD5 gets state 10 and has its hash computed on the thread pool. The
     * result comes back as START_UPLOAD, or AGAIN_UPLOAD when isAgain is true, and the start
     * happens on the handler. An entity that has an MD5 is saved in state 9 and started at once.
     */
    private void startUpload(UploadingFileEntity obj, boolean isAgain) {
        if (TextUtils.isEmpty(obj.getMd5())) {
            // State 10 is written before hashing so that getUploadingListSize counts this file
            // while the hash runs and other scheduling passes see the slot as taken.
            obj.setUpLoadFileState(10);
            dbFetcher.updateUpLoadingTask(mContext, obj);
            //MD5 为空时先在线程池中计算
            Rlog.d("uploadLogic", obj.getFileName() + "开始计算MD5 ");
            // The entity is changed on the pool thread. The handler checks that it is still in
            // state 10 before starting it.
            RFThreadPool.runInPool(() -> {
                String md5 = FileUtils.getFileMD5(obj.getUpFile());
                obj.setMd5(md5);
                Rlog.d("uploadLogic", obj.getFileName() + "完成计算MD5 ");
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.obj = obj;
                    message.what = isAgain ? AGAIN_UPLOAD : START_UPLOAD;
                    handler.sendMessage(message);
                }
            });
        } else {
            Rlog.d("uploadLogic", "padName:" + obj.getPadName() + "_" + obj.getFileName() + "_getUpLoadFileState:" + obj.getUpLoadFileState());
            obj.setUpLoadFileState(9);
            dbFetcher.updateUpLoadingTask(mContext, obj);
            UpFileManager.getInstance().start(obj, isAgain, padOemIds);
        }
    }

    /**
     * Clearing the list does not affect the field afterwards, because it is then reassigned to the
     * database result.
     */
    private void getData() {
        uploadingList.clear();
        userId = (long) CCSPUtil.get(mContext, "userId", 0L);
        uploadingList = dbFetcher.getAllUpFileTask(SingletonHolder.application, userId);
        uploadHistoryList = dbFetcher.getAllUpDoneFileTask(SingletonHolder.application, userId);
    }

    /**
     * 替换 数据库 完成上传的数据
     *
     * @param taskList        上传任务查询结果
     * @param fileHistoryBean 上传历史查询结果
     */
    private void replaceData(List<QueryTaskBean> taskList, UpFileHistoryBean fileHistoryBean) {
        // Rebuilds history from the database. Each database row takes its checked flag from the
        // in-memory row with the same taskId, so a refresh keeps the selection.
        List<UploadFileDoneEntity> historyList = dbFetcher.getAllUpDoneFileTask(SingletonHolder.application, userId);
        for (UploadFileDoneEntity doneEntity : historyList) {
            Rlog.d(TAG, "insertDoneTask---" + doneEntity.toString());
            // The status update sits inside this loop over the in-memory list, so it runs only
            // when that list has entries, and once for each of them.
            for (UploadFileDoneEntity historyBean : this.uploadHistoryList) {//替换 勾选 状态
                if (historyBean.getTaskId() == doneEntity.getTaskId()) {
                    doneEntity.setChecked(historyBean.isChecked());
                }
                // Rows with unionType 0 match the task query results by taskId and copy status.
                // Other rows match the history result by uploadId compared as text and copy
                // uploadStatusStr. Each change is written back to the database.
                if (doneEntity.getUnionType() == 0) {
                    if (taskList != null) {
                        for (QueryTaskBean queryTaskBean : taskList) {
                            if (queryTaskBean.getTaskId() == doneEntity.getTaskId()) {
                                doneEntity.setStatus(queryTaskBean.getStatus());
                                dbFetcher.updateUpLoadDoneTask(SingletonHolder.application, doneEntity);
                            }
                        }
                    }
                } else {
                    if (fileHistoryBean != null && fileHistoryBean.getUploadList() != null) {
                        List<UpFileHistoryBean.UploadListBean> uploadList = fileHistoryBean.getUploadList();
                        for (UpFileHistoryBean.UploadListBean uploadListBean : uploadList) {
                            if (doneEntity.getUploadId().equals(uploadListBean.getUploadId() + "")) {
                                doneEntity.setUploadStatusStr(uploadListBean.getUploadStatusStr());
                                dbFetcher.updateUpLoadDoneTask(SingletonHolder.application, doneEntity);
                            }
                        }
                    }

                }
            }
        }
        // The list is refilled in place, so any holder of this same list object sees the new rows.
        uploadHistoryList.clear();
        uploadHistoryList.addAll(historyList);
    }

    /**
     * 计算 正在上传列表  数量 和 总共文件大小
     *
     * @return long[2] ;
     */
    private long[] getUploadingListSize(List<UploadingFileEntity> uploadingList) {
        // Only state 9 and state 10 rows count. For example, rows in states 9 (size 100), 10 (size
        // 50) and 7 (size 30) give {2, 150}. The count comes back as a long and callers cast it to
        // int.
        int UPLOAD_NUM = 0;
        long UPLOAD_FILE_SIZE = 0;
        for (UploadingFileEntity uploadingFileEntity : uploadingList) {
            if (uploadingFileEntity.getUpLoadFileState() == 9
                    || uploadingFileEntity.getUpLoadFileState() == 10) {
                UPLOAD_NUM += 1;
                UPLOAD_FILE_SIZE += uploadingFileEntity.getTotalSize();
            }
        }
        return new long[]{UPLOAD_NUM, UPLOAD_FILE_SIZE};
    }


    /**
     * Every transport callback and MD5 result ends here, so list and database changes happen on
     * one thread in the order the messages arrive.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_SUCCESS:
                    UploadingFileEntity successObj = (UploadingFileEntity) msg.obj;
                    // If a removal pass is under way, the message is posted again after 500 ms
                    // instead of being handled.
                    if (isFor) {
                        addUploadSuccess(successObj, uploadingList);
                    } else {
                        if (handler != null) {
                            Message message = handler.obtainMessage();
                            message.what = UPLOAD_SUCCESS;
                            message.obj = successObj;
                            handler.sendMessageDelayed(message, 500);
                        }
                    }
                    break;
                // The task is removed from UpFileManager, saved in state 2 and redrawn, and then
                // startNextFile fills the slot it used.
                case UPLOAD_FAILURE://上传失败
                    UploadingFileEntity failObj = (UploadingFileEntity) msg.obj;
                    Rlog.d("uploading", failObj.getFileName() + "上传失败");
                    ToastHelper.show(failObj.getErrorResponse());
                    UpFileManager.getInstance().delete(failObj);
                    failObj.setUpLoadFileState(2);
                    dbFetcher.updateUpLoadingTask(mContext, failObj);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    startNextFile();
                    break;
                // The hash was computed off the main thread, so the entity is saved again here to
                // store the MD5 before it is started. Any state other than 10 means it is dropped
                // from UpFileManager instead.
                case START_UPLOAD: {
                    UploadingFileEntity entity = (UploadingFileEntity) msg.obj;
                    if (entity.getUpLoadFileState() == 10) {
                        dbFetcher.updateUpLoadingTask(mContext, entity);
                        UpFileManager.getInstance().start(entity, false, padOemIds);
                    } else {
                        UpFileManager.getInstance().delete(entity);
                    }
                    break;
                }
                case AGAIN_UPLOAD: {
                    UploadingFileEntity entity = (UploadingFileEntity) msg.obj;
                    if (entity.getUpLoadFileState() == 10) {
                        dbFetcher.updateUpLoadingTask(mContext, entity);
                        UpFileManager.getInstance().start(entity, true, padOemIds);
                    } else {
                        UpFileManager.getInstance().delete(entity);
                    }
                    break;
                }
                // The row is found by id, not by index, because the list may have been reloaded
                // since the transport posted the message. An id that is not present is ignored.
                case UPDATE_PROGRESS: {
                    Bundle bundle = msg.getData();
                    int progressId = bundle.getInt("id");
                    if (mAdapter != null) {
                        for (int i = 0; i < uploadingList.size(); i++) {
                            if (progressId == uploadingList.get(i).getId()) {
                                mAdapter.setItemProgress(i, bundle.getLong("finished"), bundle.getLong("total"));
                                break;
                            }
                        }
                    }
                    break;
                }
                // Each run of getUpHistoryData posts the next one, which makes the periodic poll.
                case UP_HISTORY_REFRESH:
                    getUpHistoryData();
                    Rlog.d("getUpHistoryData", "--1");
                    break;
                default:
                    break;
            }
            // Once the activity is destroyed, all pending messages are removed, which ends the
            // history poll and any re-posted success messages.
            if (handler != null && isDestroyed()) {
                handler.removeCallbacksAndMessages(null);
            }
            // Returning false tells Handler that the callback did not consume the message, so
            // Handler.handleMessage is also called.
            return false;
        }
    });

    private void addUploadSuccess(UploadingFileEntity successObj, List<UploadingFileEntity> uploadingList) {
        // isFor is false while the loop runs and is reset in finally, even when the loop throws.
        // Any exception is only printed, and the rest of the method continues.
        isFor = false;
        UpFileManager.getInstance().delete(successObj);
        try {
            for (UploadingFileEntity entity : uploadingList) {
                if (entity.getId() == successObj.getId()) {
                    uploadingList.remove(entity);
                }
            }
        } catch (Exception exception) {
            SystemPrintUtil.out(exception.getMessage());
        }finally {
            isFor = true;
        }
        // The checked counts change if the removed row was selected, so they are recomputed only
        // while edit mode is shown.
        if (editorStatus) {
            checkItemNum(false);
        }
        if (mAdapter != null) {
            mAdapter.setUploadingList(uploadingList);
        }
        // After a success a slot is free, and the history list now has a new row to check, so both
        // follow-ups run.
        startNextFile();
        Rlog.d("getUpHistoryData", "--4");
        getUpHistoryData();
    }

    @OnClick({R.id.function, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Taps that come too fast are ignored, so one tap cannot toggle the mode twice or open two
        // dialogs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.function) {
            if (editorStatus) {
                rlBottomBar.setVisibility(View.GONE);
                tvFunction.setText("编辑");
                mAdapter.setEditMode(false);
                editorStatus = false;
            } else {
                // Edit mode is entered only when no history reload is pending.
                if (historyLoad) {
                    rlBottomBar.setVisibility(View.VISIBLE);
                    editorStatus = true;
                    mAdapter.setEditMode(true);
                    tvFunction.setText("取消");
                    checkItemNum(false);
                }
            }
        } else if (id == R.id.tv_delete) {
            // A copy of the count taken when the dialog opens, shown in its message. The confirm
            // handler acts on the delete lists built by the last checkItemNum.
            final int count = loadingNum + historyNum;
            if (count == 0) {
                return;
            }
            MessageDialogConfig config = new MessageDialogConfig()
                    .setTitle("确认删除")
                    .setContent(String.format("确认删除您所选中的%s项任务", count))
                    .setBtnText1("取消")
                    .setBtnText2("确认");
            new DialogHelper<>(DialogStyleUtils.getDefaultStyle2MessageDialog(this, config), new MessageTemplate())
                    .setListener1((d, v) -> {
                        d.dismiss();
                        d.dismiss();
                    })
                    .setListener2((d, v) -> {
                        d.dismiss();
                        // Each selected uploading row is deleted from the database by pad code and
                        // file path, taken out of the list by file path match, and removed from
                        // UpFileManager.
                        if (deleteUploadingList != null && deleteUploadingList.size() > 0) {
                            for (UploadingFileEntity delete : deleteUploadingList) {
                                dbFetcher.deleteUpLoadingFile(this, delete.getPadCode(), delete.getFilepath());
                                for (int j = 0; j < uploadingList.size(); j++) {
                                    if (delete.getFilepath().equals(uploadingList.get(j).getFilepath())) {
                                        uploadingList.remove(j);
                                        UpFileManager.getInstance().delete(delete);
                                    }
                                }
                            }
                            if (mAdapter != null) {
                                mAdapter.setUploadingList(uploadingList);
                                // If rows remain, the queue is scheduled again because deleted
                                // rows may have freed slots.
                                if (uploadingList.size() != 0) {
                                    startNextFile();
                                }
                            }
                        }
                        // History rows are removed from memory by object identity and from the
                        // database as a batch.
                        if (deleteUploadHistory != null && deleteUploadHistory.size() > 0) {
                            uploadHistoryList.removeAll(deleteUploadHistory);
                            mAdapter.setNotifyHistoryList(uploadHistoryList);
                            dbFetcher.deleteUpLoadDoneFile(this, deleteUploadHistory);
                        }
                        // Resets the counts, the adapter's group state, the bottom bar and the
                        // button, just as cancelling edit mode would.
                        loadingNum = 0;
                        historyNum = 0;
                        if (mAdapter != null) {
                            mAdapter.setGroupChecked(0, historyNum);
                            mAdapter.setEditMode(false);
                        }
                        rlBottomBar.setVisibility(View.GONE);
                        tvFunction.setText("编辑");
                        editorStatus = false;
                        tvUpFileSize.setText("已选" + 0);
                        tvDelete.setBackgroundResource(R.color.basic_bg_gray);
                    }).show(this);
        }
    }


    /**
     * Task ids of history rows with unionType 0, rebuilt on each poll. padIds is filled by
     * starUpFile.
     */
    public List<Long> tasks = new ArrayList<>();
    public final List<String> padIds = new ArrayList<>();

    /**
     * Nothing runs without a presenter or handler. If no done rows need checking, historyLoad is
     * set to true and the poll ends without posting another message.
     */
    private void getUpHistoryData() {
        if (mPresenter == null || handler == null) {
            return;
        }
        userId = (long) CCSPUtil.get(mContext, "userId", 0L);
        uploadCheckHistoryList = dbFetcher.getAllUpDoneCheckFileTask(SingletonHolder.application, userId);
        if (uploadCheckHistoryList.isEmpty()) {
            historyLoad = true;
            return;
        }
        tasks.clear();
        // Only unionType 0 rows give task ids. Other rows are matched in replaceData through the
        // presenter's second result by uploadId.
        for (int i = 0; i < uploadCheckHistoryList.size(); i++) {
            if (uploadCheckHistoryList.get(i).getUnionType() == 0) {
                tasks.add(uploadCheckHistoryList.get(i).getTaskId());
            }
        }
        mPresenter.queryUploadTask(tasks, padIds);
        // Any pending refresh is removed first so that overlapping calls, such as from a success
        // and from the reload button, leave only one poll.
        handler.removeMessages(UP_HISTORY_REFRESH);
        handler.sendEmptyMessageDelayed(UP_HISTORY_REFRESH, 3 * 2000);
    }

    @Override
    public void getUpHistoryDataSuccess(List<QueryTaskBean> fileList, UpFileHistoryBean fileHistoryBean) {
        // Success and failure both set historyLoad to true, so the edit button works again
        // whatever the result.
        historyLoad = true;
        replaceData(fileList, fileHistoryBean);
        if (mAdapter != null) {
            mAdapter.setNotifyHistoryList(uploadHistoryList);
        }
    }

    @Override
    public void getUpHistoryDataFail(String errorMsg) {
        historyLoad = true;
    }

    @Override
    public UpSuccessfulListPresenter initPresenter() {
        return new UpSuccessfulListPresenterImp();
    }
}
