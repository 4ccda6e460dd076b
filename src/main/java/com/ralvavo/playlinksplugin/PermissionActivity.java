/*
 * Screen that asks for the notification-posting permission as soon as it is created and, if the
 * user declines, shows a dialog pointing to the app's system settings page. startActivity launches
 * it from any activity. onCreate skips the request when the permission is already granted.
 * onRequestPermissionsResult handles only its own request code and builds the dialog.
 * safeStartActivity is the shared launch path for both this screen and the settings page.
 */
package com.ralvavo.playlinksplugin;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Request code that ties the permission request in onCreate to the result check below; results
     * with any other code are ignored.
     */
    private static final int SINGLE_PERMISSION = 1004;


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity,PermissionActivity.class);
        safeStartActivity(activity, intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The outcome arrives later in onRequestPermissionsResult under SINGLE_PERMISSION.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, SINGLE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requsetCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requsetCode, permissions, grantResults);

        switch (requsetCode) {
            case SINGLE_PERMISSION:
                // An empty results array, as when the request is interrupted, counts as a denial;
                // only the first entry is checked because just one permission was requested.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //권한 허용을 여기서는 하나 거절한 상태가 된다.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("앱 권한");
                    builder.setMessage(
                            "해당 앱의 원할한 기능을 이용하시려면 애플리케이션 정보>권한> 에서 모든 권한을 허용해 주십시오"
                    );
                    builder.setPositiveButton("권한설정", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's detail page in system settings, using a package:
                            // URI built from the running package name.
                            Intent appdetail = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                                    Uri.parse("package:" + getApplicationContext().getPackageName())
                            );
                            safeStartActivity(PermissionActivity.this, appdetail);
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("취소",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only dismisses the dialog and leaves the permission
                                    // denied.
                                    dialog.cancel();
                                }
                            });
                    builder.show();
                }
                break;
        }
    }

    // Logs the call through SafeDK and starts the activity only for a non-null intent.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    }
