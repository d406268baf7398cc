// Stand-in for RxPermissions (the library is not served by the registry): asks the system for
// runtime permissions through a headless fragment of the activity and emits the answers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true once when every permission is granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /** Emits one Permission per name, in the order given. */
    public Observable<Permission> requestEach(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> all = new ArrayList<>();
            for (String p : permissions) {
                all.add(new Permission(p, true, false));
            }
            return Observable.fromIterable(all);
        }
        return Observable.defer(() -> {
            RequestFragment fragment = fragment();
            PublishSubject<Permission> answers = PublishSubject.create();
            fragment.answers = answers;
            fragment.asked = permissions;
            fragment.requestPermissions(permissions, REQUEST_CODE);
            return answers.take(permissions.length);
        });
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Receives the system's answer to a request. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Permission> answers;
        String[] asked;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (answers == null) {
                return;
            }
            for (int i = 0; i < asked.length; i++) {
                boolean granted = requireActivity().checkSelfPermission(asked[i]) == PackageManager.PERMISSION_GRANTED;
                for (int j = 0; j < permissions.length; j++) {
                    if (permissions[j].equals(asked[i])) {
                        granted = grantResults[j] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                answers.onNext(new Permission(asked[i], granted, shouldShowRequestPermissionRationale(asked[i])));
            }
        }
    }
}
