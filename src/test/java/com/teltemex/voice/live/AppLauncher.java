package com.teltemex.voice.live;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.teltemex.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app as Android would, under Robolectric. The backend
 * stand-in is started first (AppTestBase), MyApp is created from the manifest, the LAUNCHER
 * activity is started, and every screen and dialog that the app itself opens is followed and saved
 * as a PNG under target/screens/: splash and privacy dialog, the login screen, a phone + SMS code
 * login (the code is the one the backend stand-in sent), the new account's profile, then the main
 * screen and each of its tabs.
 * Not a test of its own: surefire's default includes (*Test) leave it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    private final File dir = new File(System.getProperty("screens", "target/screens"));
    private int shots;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Activity screen = start(Class.forName(found.get(0).activityInfo.name), main);

        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            shot(privacy.getWindow().getDecorView(), "privacy-dialog");
            privacy.findViewById(id(app, "tvConfirm")).performClick();
        }
        screen = follow(screen);

        if (screen.getClass().getSimpleName().equals("LoginAc")) {
            String phone = "13800000001";
            View agreement = screen.findViewById(id(app, "selectLoginAgreement"));
            if (agreement != null) {
                agreement.performClick();
            }
            ((EditText) screen.findViewById(id(app, "etAccount"))).setText(phone);
            screen.findViewById(id(app, "tvSendCode")).performClick();
            waitUntil(() -> Backend.lastSmsCode(phone) != null);
            ((EditText) screen.findViewById(id(app, "etCode"))).setText(Backend.lastSmsCode(phone));
            shot(screen.getWindow().getDecorView(), "login-filled");
            screen.findViewById(id(app, "tvSubmit")).performClick();
            Activity login = screen;
            waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            screen = follow(login);
        }

        if (screen.getClass().getSimpleName().equals("PerfectInfoAc")) {
            ((EditText) screen.findViewById(id(app, "etNickname"))).setText("Voice Live");
            shot(screen.getWindow().getDecorView(), "profile-filled");
            screen.findViewById(id(app, "tvSubmit")).performClick();
            waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            screen = follow(screen);
        }

        ViewPager pager = screen.findViewById(id(app, "viewPager"));
        if (pager != null && pager.getAdapter() != null) {
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                settle();
                shot(screen.getWindow().getDecorView(), screen.getClass().getSimpleName() + "-tab" + page);
            }
        }
        System.out.println("start command: " + shots + " screenshots in " + dir);
    }

    /** Starts the activities that the current one opened, one after the other, until none is pending. */
    private Activity follow(Activity current) throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            current = start(Class.forName(next.getComponent().getClassName()), next);
        }
        return current;
    }

    private Activity start(Class<?> cls, Intent intent) throws IOException {
        @SuppressWarnings("unchecked")
        Activity activity = launch((Class<? extends Activity>) cls, intent);
        settle();
        shot(activity.getWindow().getDecorView(), cls.getSimpleName());
        return activity;
    }

    /** Lets the network answers and the posted work of the screen arrive. */
    private void settle() {
        long until = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    private void shot(View root, String name) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File out = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + out);
    }

    private static int id(Application app, String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
