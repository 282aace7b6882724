/*
 * Runs an activation screen where the user types a code, confirms it in a dialog, and hands it to
 * a MAIN_ROUTINE started on a new thread; two other buttons open the code-request screen and a
 * help screen. onCreate must run first, because every click handler reads the is_sound_effect
 * field and mediaPlayer it sets up. A static context field keeps the latest instance for GetAPP.
 * showTaost posts its work to a lazily created main-looper Handler. attachBaseContext installs
 * SplitCompat for this activity.
 */
package com.telranix.activation_module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.util.Locale;

/**
 * 激活页面Activity
 */
public class Activation extends AppCompatActivity {

    /**
     * 上下文
     */
    private static Context context;

    /**
     * 主线程Handler
     */
    private Handler MainThread;

    /**
     * 输入框
     */
    EditText code_edit_text;

    /**
     * 按钮：开启提示窗口
     */
    RelativeLayout activation_btn;
    /**
     * 按钮：发送消息
     */
    RelativeLayout activation_request;

    /**
     * 当前Activity
     */
    Activity activity;

    /**
     * 播放音频
     */
    MediaPlayer mediaPlayer;

    /**
     * 字符串: 音效设置（空字符串表示开启）
     */
    String is_sound_effect;
    /**
     * 字符串: 文本朗读设置
     */
    String is_sound_text;

    /**
     * 实例化toast
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Static, so each new instance overwrites the previous one, and GetAPP returns whichever
        // ran onCreate last.
        context = this;         // 设置上下文

        code_edit_text = findViewById(R.id.code_edit_text);        // 获取输入框控件

        activity = this;                                           // 获取当前Activity

        // One prepared player is shared, and every click handler calls start on this same
        // instance.
        mediaPlayer = MediaPlayer.create(this, R.raw.click_melodie);    // 初始化音频播放器

        // 读取配置文件，检测是否需要播放音效与文本
        try {
            // Both fields are reset together in the catch, so if the second read throws, the first
            // read's result is also discarded.
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(this, "effect" + ".sound"); //获取音效是否开启信息
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(this, "text" + ".sound"); //获取文本朗读是否开启信息
        } catch (Exception e) {
            is_sound_effect = "";
            is_sound_text = "";
        }

        // 找到独特代码输入的按钮
        activation_btn = findViewById(R.id.activation_btn);
        // 独特代码输入注册点击事件
        activation_btn.setOnClickListener(view -> {
            // 检查是否允许播放音效
            if (is_sound_effect.equals("")) {
                // 播放声音
                mediaPlayer.start();
            }
            // 开启提示窗口
            openDialog(view);
        });

        // 请求新独特代码的按钮
        activation_request = findViewById(R.id.activation_request);
        // 注册点击事件,跳转至代码请求页面
        activation_request.setOnClickListener(view -> {
            // 检查是否允许播放音效
            if (is_sound_effect.equals("")) {
                // 播放声音
                mediaPlayer.start();
            }
            // 跳转至代码请求页面
            Intent intent = new Intent(this, CODE_ACT_USER.class);
            // Nothing calls finish here, so Activation stays on the back stack beneath the request
            // screen.
            startActivity(intent);
        });

        // 找到跳过按钮
        RelativeLayout other_btn = findViewById(R.id.activation_no);
        // 跳过按钮注册点击事件
        other_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至帮助页面
                Intent intent = new Intent();
                // The target is set by class name inside the base application package, so it is
                // resolved at run time rather than through a compile-time reference.
                intent.setClassName(BuildConfig.APPLICATION_ID, "com.telranix.madaure_5ap.HELP");
                startActivity(intent);
            }
        });

        // 只保留字母和数字
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                // Keeps only letters and digits from source[i, i1); for example, typing "AB-12"
                // inserts "AB12". Returning a non-null value replaces the inserted text.
                String result = "";
                for (int j = i; j < i1; j++) {
                    char index = source.charAt(j);
                    // Character.isLetterOrDigit also accepts non-ASCII letters and digits, which
                    // is wider than the ranges checked in IS_VALID_CHAR.
                    if (Character.isLetterOrDigit(index)) {
                        result = result + index;
                    }
                }
                return result;
            }
        };

        // Filters run in array order, so the 10-character cap counts only the characters left
        // after stripping; removed symbols never use up the limit.
        InputFilter inputFilter = new InputFilter.LengthFilter(10);
        code_edit_text.setFilters(new InputFilter[]{filter, inputFilter});
    }

    /**
     * 获取主线程
     */
    public Handler GetMainThread() {
        // The Handler is created on first use and always bound to the main looper, whatever thread
        // makes the call.
        if (MainThread == null) {
            MainThread = new Handler(Looper.getMainLooper());
        }
        return MainThread;
    }

    /**
     * 获取上下文
     */
    public static Activation GetAPP() {
        // Returns null if no Activation has run onCreate yet.
        return (Activation) context;
    }

    /**
     * @param message  要显示的Toast消息
     * @param duration 提示信息显示时间（0短时间，1长时间）
     */
    public void showTaost(final String message, final int duration) {
        // Posting, rather than running the code directly, means the toast is created and shown on
        // the main thread even when the caller is on another thread.
        GetMainThread().post(new Runnable() {
            @Override
            public void run() {
                // For an empty or null message, an existing toast is shown again with its old
                // text; if no toast exists yet, nothing appears.
                if (!TextUtils.isEmpty(message)) {
                    // One Toast is reused: the showing one is cancelled and its text replaced, so
                    // quick calls replace each other instead of queueing. duration only takes
                    // effect when the toast is first made.
                    if (toast != null) {
                        toast.cancel();
                        toast.setText(message);
                    } else {
                        toast = Toast.makeText(Activation.this, message, duration);
                    }
                }
                if (toast != null) {
                    toast.show();
                }
            }
        });
    }

    /**
     * 打开协议窗口
     */
    private void openDialog(View view) {
        // 创建共同显示信息的类
        Dialog dialog = new Dialog(view.getContext());
        dialog.setContentView(R.layout.contract_dialog);                  // 设置对话框布局
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing is visible
        // around the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));   // 对话框背景透明

        // 对话框中接收按钮
        Button accept = dialog.findViewById(R.id.accept);
        // 对话框中拒绝按钮
        Button refuse = dialog.findViewById(R.id.refuse);

        // 显示对话框
        dialog.show();

        // 注册点击事件
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 检查是否允许播放音效
                if (is_sound_effect.equals("")) {
                    // 播放声音
                    mediaPlayer.start();
                }

                dialog.dismiss();                                         // 对话框关闭
            }
        });

        // 注册点击事件
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 检查是否允许播放音效
                if (is_sound_effect.equals("")) {
                    // 播放声音
                    mediaPlayer.start();
                }

                // The dialog closes before the code is checked, so a rejected code gives no
                // feedback.
                dialog.dismiss();                                         // 对话框关闭

                // 读取输入的代码
                String code_str = code_edit_text.getText().toString();      // 对输入框的内容更新到变量中

                // 对输入内容进行判断
                if (code_str.length() == 8 || code_str.length() == 10) {

                    // 在新线程中执行主例程
                    Thread MAIN = new Thread(new MAIN_ROUTINE(1234, "203.0.113.10", activity, 1600, code_str.toUpperCase(Locale.ROOT)));
                    MAIN.start();
                }
            }
        });
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes this activity first; the profile screen is then started by
        // class name, and any failure to start it is caught and ignored.
        super.onBackPressed();

        try {
            Intent intent = new Intent();
            intent.setClassName(BuildConfig.APPLICATION_ID, "com.telranix.free_access.FREE_ACCESS_PROFILE");
            startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 检查字符是否合法
     */
    public boolean IS_VALID_CHAR(char char_selected) {

        // Accepts ASCII letters and digits only; for example, 'é' or '-' returns false.
        if ((char_selected >= 'a' && char_selected <= 'z') ||
                (char_selected >= 'A' && char_selected <= 'Z') ||
                (char_selected >= '0' && char_selected <= '9')) {
            return true;
        }

        return false;
    }
}
