/*
 * Shows the guide page on first launch and otherwise forwards straight to HomepageActivity. The
 * choice is remembered in the private "DuDu" preferences under "yindao", which counts as true
 * until it is written.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lordalix.app.R;

public class PageActivity extends BaseActivity {

    private SharedPreferences duDu;
    private Button bt;
    private SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        bt = findViewById(R.id.pagebt);

        duDu = getSharedPreferences("DuDu", MODE_PRIVATE);
        edit = duDu.edit();
        //判断为第一次登录
        if (duDu.getBoolean("yindao", true)) {
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // commit writes synchronously, so the flag is saved before the next screen
                    // opens and later launches take the else branch.
                    edit.putBoolean("yindao", false);
                    edit.commit();
                    Intent intent = new Intent(PageActivity.this, HomepageActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            startActivity(new Intent(this, HomepageActivity.class));
            // finish removes this screen, so Back from the home page does not return here.
            finish();
        }
    }
}
