/*
 * The Builder uploads every file of an UploadInfo, together with text fields, as one multipart
 * form POST in a single request. Each file body is wrapped in a ProgressRequestBody whose listener
 * is built from the upload's progress handler. The string response is turned into an HttpResult,
 * delivered on the main or io thread according to observeOnMain. buildParts runs when execute is
 * called and stores the total file length on the UploadInfo.
 */
package com.baidu.bcpoem.libnetwork.request;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.NromalUpProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UpProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.upload.requestbody.ProgressRequestBody;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.ResponseUtil;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.ByteString;

/**
 * @ClassName: NormalPostFileRequest
 * @Description: java类作用描述 非分块 文件上传 Post
 */
public class NormalPostFileRequest extends RetroRequest {


    public static class Builder extends RetroBuilder<Builder> {
        /**
         * Text form fields. These are plain strings only, not files.
         */
        public Map<String, String> paramMap = new HashMap<String, String>();
        /**
         * Supplies the file list, input name and progress handler read by buildParts.
         */
        public UploadInfo uploadInfo;


        /**
         * 创建表单 参数map
         **/
        private void initPartMap() {
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }


        /**
         * Names that are null or empty are ignored, a null value becomes an empty string, and a
         * repeated name replaces the earlier value.
         */
        public Builder param(String name, String value) {
            if (TextUtils.isEmpty(name)) {
                return this;
            }
            initPartMap();
            this.paramMap.put(name, value == null ? "" : value);
            return this;
        }

        /**
         * Entries with empty keys are skipped and null values become empty strings. A null map
         * argument throws.
         */
        public Builder paramMap(Map<String, String> value) {
            initPartMap();
            Set<Map.Entry<String, String>> enSet = value.entrySet();
            for (Map.Entry<String, String> en : enSet) {
                if (TextUtils.isEmpty(en.getKey())) {
                    continue;
                }
                this.paramMap.put(en.getKey(), en.getValue() == null ? "" : en.getValue());

            }
            return this;
        }

        public Builder uploadInfo(UploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        /**
         * This writes into uploadInfo, so uploadInfo(...) must be called first.
         */
        public Builder progressListener(UpProgressListener progressListener) {
            //添加回调函数
            this.uploadInfo.setProgressListener(progressListener);
            return this;
        }

        public Observable<HttpResult<String>> execute() {
            return execute(String.class);
        }


        public <T> Observable<HttpResult<T>> execute(Type theType) {

            // Returns null rather than an Observable when no upload info was set.
            if (uploadInfo == null) {
                return null;
            }
            // buildParts runs here while the chain is assembled, not on subscribe, so file lengths
            // are read now and an empty part list throws from execute itself. Errors after that
            // become an HttpResult through onErrorReturn.
            Observable<HttpResult<T>> observable =
                    ServiceProvider.instance().getRetroService(baseUrl).postFile(url,  buildParts())
                            .onErrorReturn(new Function<Throwable, String>() {
                                @Override
                                public String apply(Throwable throwable) throws Exception {
                                    if (throwable == null) {
                                        return "Unknown throwable onErrorReturn";
                                    }
                                    reqThrowable = throwable;
                                    return throwable.toString();
                                }
                            })
                            .map(new Function<String, HttpResult<T>>() {
                                @Override
                                public HttpResult<T> apply(String s) throws Exception {
                                    String fullUrl = baseUrl + url;
                                    return ResponseUtil.wrapResponse(fullUrl, queryMap, headers, null, reqThrowable, s, theType);
                                }
                            })
                            .subscribeOn(Schedulers.io());
            // observeOnMain comes from RetroBuilder and chooses whether results arrive on the
            // Android main thread or stay on an io thread.
            if (observeOnMain) {
                return observable.observeOn(AndroidSchedulers.mainThread());
            } else {
                return observable.observeOn(Schedulers.io());
            }


        }

        //创建 文件  请求所需的 part集合
        private List<MultipartBody.Part> buildParts() {

            // The random boundary is used only for the temporary MultipartBody below, whose parts
            // alone are returned.
            String boundary = UUID.randomUUID().toString();
            MediaType mediaType = MultipartBody.MIXED;

            List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
            ByteString boundaryString = ByteString.encodeUtf8(boundary);

            MediaType type = MultipartBody.FORM;
            if (type == null) {
                throw new NullPointerException("type == null");
            } else if (!type.type().equals("multipart")) {
                throw new IllegalArgumentException("multipart != " + type);
            } else {


/**
 * group01  参数集合
 * 参数不支持文件类型
 * **/
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    // Each text field becomes a form-data part with no filename and no media type.
                    parts.add(MultipartBody.Part.createFormData(entry.getKey(), null,
                            RequestBody.create(null, entry.getValue())));
                }


                //文件 part集合
                //group02
                //multipart/form-data
                long totalFileLen = 0;
                for (UploadFile uploadFile : uploadInfo.getFileList()) {
                    File file = new File(uploadFile.getFilePath());
                    // Lengths are summed from disk; for example, files of 1,000 and 2,500 bytes
                    // give a total of 3,500.
                    totalFileLen += file.length();

                    //guess  mime_type
                    String mimeType = guessMimeType(uploadFile.getFilePath());
                    // The body streams the file from disk when it is written, not now.
                    RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);

                    //包装requestBody
                    if (uploadInfo.getProgressHandler() != null) {
                        // Each file gets its own listener, and all of them report to the same
                        // progress handler.
                        requestBody = new ProgressRequestBody(requestBody, uploadFile, new NromalUpProgressListener(uploadInfo.getProgressHandler()));
                    } else {
                        requestBody = new ProgressRequestBody(requestBody, uploadFile, null);
                    }

                    //添加到 parts
                    parts.add(MultipartBody.Part.createFormData(uploadInfo.getInputName(), getFileName(file.getAbsolutePath()), requestBody));
                }
                //文件总长度  千万注意：：要 设置totalLength
                uploadInfo.setTotalLength(totalFileLen);
            }
            // The list is empty only when there are no fields and no files. Building it through
            // MultipartBody checks that each part's headers are valid.
            if (!parts.isEmpty()) {
                MultipartBody.Builder resultBuilder = new MultipartBody.Builder(boundaryString.utf8()).setType(type);
                for (MultipartBody.Part part : parts) {
                    resultBuilder.addPart(part);
                }
                MultipartBody result = resultBuilder.build();
                return result.parts();
            }
            else{
                throw new IllegalStateException("Multipart body must have at least one part.");
            }

        }


        /**
         * An empty path gives a placeholder name ending in the current time in milliseconds. For
         * example, "/sdcard/a/b.mp4" gives "b.mp4", and a path with no slash is returned whole.
         */
        private String getFileName(String fullFileName) {


            String fileName = "";
            if (TextUtils.isEmpty(fullFileName)) {
                fileName = "unkonw_file_name_" + System.currentTimeMillis();
            } else {
                int firstPos = fullFileName.lastIndexOf("/");
                if (!fullFileName.contains("/")) {
                    fileName = fullFileName;
                } else {
                    // The pre-increment skips the slash itself.
                    fileName = fullFileName.substring(++firstPos, fullFileName.length());
                }
            }
            return fileName;
        }

        /**
         * The path is URL-encoded before lookup so that non-ASCII names can be matched. For
         * example, "/sdcard/clip.mp4" becomes "%2Fsdcard%2Fclip.mp4" and keeps its ".mp4" ending.
         * If there is no mapping or the encoding fails, application/octet-stream is used.
         */
        private String guessMimeType(String fileFullPath) {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            String contentTypeFor = null;
            try {
                //编码文件路径  比如  哈哈.mp4
                String encodePath = URLEncoder.encode(fileFullPath, "UTF-8");
                contentTypeFor = fileNameMap.getContentTypeFor(encodePath);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (contentTypeFor == null) {
                //指定默认mime_type
                contentTypeFor = "application/octet-stream";
            }
            return contentTypeFor;
        }


    }

}
