package app.account.login.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.yishun.ysj.R;

import java.util.List;

/**
 * Drop-down of the accounts saved on this phone, under the log-in screen's username field. Row i
 * shows usernames[i]; passwords and userEntities are kept in the same order.
 */
public class UsernameAdapter extends ArrayAdapter<String> {

    public interface Callback {
        void click(View v);
    }

    public final List<String> usernames;
    public final List<String> passwords;
    public final AutoCompleteTextView usernameText;
    public final AutoCompleteTextView passwordText;
    public final Fragment fragment;
    public final List<UserEntity> userEntities;
    public String currentUsername;
    public Callback callback;

    public UsernameAdapter(Context context, int resource, List<String> usernames, List<String> passwords,
                           AutoCompleteTextView usernameText, AutoCompleteTextView passwordText,
                           Fragment fragment, List<UserEntity> userEntities) {
        super(context, resource, R.id.content, usernames);
        this.usernames = usernames;
        this.passwords = passwords;
        this.usernameText = usernameText;
        this.passwordText = passwordText;
        this.fragment = fragment;
        this.userEntities = userEntities;
    }
}
