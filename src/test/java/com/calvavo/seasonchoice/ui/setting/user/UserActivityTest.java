/*
 * Robolectric tests of the profile screen and the screens its rows open, run against a test server
 * held in the server field. Before each test a logged-in profile is opened and the stored mobile
 * number is read. A picture is also copied into a gallery folder under the cache dir, and avatar
 * and licence picks read from that folder. open clicks a view and builds the next screen from the
 * started intent; clickAndAwaitToast resets toasts, clicks, and waits for one exact message;
 * reload pauses and resumes the profile and waits for a condition on the fresh data. Later steps
 * in a test depend on the server state that earlier steps changed.
 */
package com.calvavo.seasonchoice.ui.setting.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.app.App;
import com.calvavo.seasonchoice.ui.login.LoginActivity;
import com.calvavo.seasonchoice.ui.password.ForgetPasswordActivity;
import com.calvavo.seasonchoice.utils.PreferencesUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Peek;
import stubserver.SeasonServer;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    /**
     * The server is started when the test instance is built, before openProfile runs. Peek.code
     * reads back from it the verification code sent to a given number.
     */
    private final SeasonServer server = TestServer.start();
    private ActivityController<UserActivity> controller;
    private UserActivity user;
    private String mobile;

    /** A logged-in person on the profile screen, its data arrived; the gallery stand-in holds one picture. */
    @Before
    public void openProfile() throws Exception {
        TestServer.loggedIn();
        // This is the phone number stored by loggedIn, with empty as the default. The name and
        // phone screens are checked against it.
        mobile = PreferencesUtils.getValueOfSharedPreferences(App.getAppInstance(), "cMobile", "");
        File gallery = new File(App.getAppInstance().getCacheDir(), "gallery");
        // Picks are read from this folder. REPLACE_EXISTING stops Files.copy from throwing when an
        // earlier test already left photo.png here.
        gallery.mkdirs();
        Files.copy(Paths.get("stubs/server/images/goods_1.png"), new File(gallery, "photo.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        controller = Robolectric.buildActivity(UserActivity.class).setup();
        user = controller.get();
        // mMdodel is set only once the profile reply has arrived, and every test reads the profile
        // through it.
        TestServer.await(() -> user.mMdodel != null);
    }

    /** Back on the profile: it loads the data again. */
    private void reload(BooleanSupplier arrived) {
        // The profile fetches its data on resume, so pausing and resuming it asks the server
        // again.
        controller.pause().resume();
        TestServer.await(arrived);
    }

    /** Clicks the view and starts the screen the click opened. */
    private <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        Screens.click(from.findViewById(view));
        // The screen is built from the intent the click started, so it gets the extras the app
        // passed.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void set(Activity activity, int view, String text) {
        ((TextView) activity.findViewById(view)).setText(text);
    }

    /**
     * Views and texts are paired by index, so texts needs at least as many items as views.
     */
    private static void set(Activity activity, int[] views, String... texts) {
        for (int i = 0; i < views.length; i++) {
            set(activity, views[i], texts[i]);
        }
    }

    private static void clickAndAwaitToast(Activity activity, int view, String toast) {
        // The reset makes the await match only a toast raised after this click.
        ShadowToast.reset();
        Screens.click(activity.findViewById(view));
        // The wait matches the latest toast exactly, so a different message keeps it waiting.
        TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAvatarIsPickedCompressedUploadedAndShown() throws Exception {
        ImageView head = user.findViewById(R.id.user_head);
        Drawable before = head.getDrawable();
        // Clicking the head row picks the picture from the gallery folder, compresses it and
        // uploads it; the toast confirms the change.
        clickAndAwaitToast(user, R.id.ll_head, "头像修改成功");
        TestServer.await(() -> !user.mMdodel.getPhoto().isEmpty());
        try (InputStream photo = new URL(user.mMdodel.getPhoto()).openStream()) {
            assertEquals(0xFF, photo.read()); // a JPEG, as Luban writes
        }
        // The drawable has to be a different object from the one read before the click, so the
        // uploaded picture was really loaded.
        TestServer.await(() -> head.getDrawable() != null && head.getDrawable() != before);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Luban decodes the picture for real
    public void aPictureThatCannotBeReadIsToldForTheAvatarAndTheLicence() throws Exception {
        File broken = new File(App.getAppInstance().getCacheDir(), "gallery/broken.png"); // picked before photo.png
        // These bytes are not an image, so decoding the file fails.
        Files.write(broken.toPath(), "no picture".getBytes());
        // The error message names the full path of the unreadable file.
        clickAndAwaitToast(user, R.id.ll_head, "Not an image: " + broken);
        ImproveCompanyActivity company = open(user, R.id.ll_company, ImproveCompanyActivity.class);
        set(company, new int[]{R.id.company_name, R.id.company_link, R.id.company_mobile, R.id.company_addr},
                "四季公司", "张三", "020-12345678", "广州市天河区1号");
        // Picking the licence takes the broken file too. The error is awaited at save, and the
        // company screen stays open afterwards.
        Screens.click(company.findViewById(R.id.ll_licence));
        clickAndAwaitToast(company, R.id.tv_save, "Not an image: " + broken);
        assertFalse(company.isFinishing());
    }

    @Test
    public void aProfileThatFailedToLoadEndsTheLoadingAndItsRowsWaitForIt() {
        // The server property is pointed at an address where requests fail, before the screen is
        // built.
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        ShadowToast.reset();
        UserActivity failed = Robolectric.buildActivity(UserActivity.class).setup().get();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.click(failed.findViewById(R.id.ll_company));
        Screens.click(failed.findViewById(R.id.ll_others));
        // With no profile loaded, neither the company row nor the third-party row starts a screen.
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void theNameAndTheSupportPersonAreChangedAndTheSupportPersonShown() {
        ModifyUserNameActivity name = open(user, R.id.ll_name, ModifyUserNameActivity.class);
        // The name field starts out holding the mobile number.
        assertEquals(mobile, ((TextView) name.findViewById(R.id.user_name)).getText().toString());
        set(name, R.id.user_name, "小明");
        clickAndAwaitToast(name, R.id.sure_modify, "昵称修改成功");
        assertTrue(name.isFinishing());

        BindSupportActivity bind = open(user, R.id.ll_service, BindSupportActivity.class);
        set(bind, R.id.bind_code, "S999");
        // The server refuses an unknown code with a message, and the same screen then takes a
        // known one.
        clickAndAwaitToast(bind, R.id.sure_bind, "推荐码不存在");
        set(bind, R.id.bind_code, "S001");
        clickAndAwaitToast(bind, R.id.sure_bind, "绑定成功");
        // After the reload the profile shows the bound support person's name, and the same reload
        // shows the new nickname.
        reload(() -> "王芳".equals(((TextView) user.findViewById(R.id.user_service)).getText().toString()));
        assertEquals("小明", ((TextView) user.findViewById(R.id.user_name)).getText().toString());

        // With a support person bound, the same row opens the info screen instead of the bind
        // screen.
        SupportInfoActivity support = open(user, R.id.ll_service, SupportInfoActivity.class);
        // Screens.texts gathers the texts on the info screen, which must include the bound
        // person's details.
        assertTrue(Screens.texts(support).containsAll(Arrays.asList("王芳", "0101", "S001", "13800000001")));
    }

    @Test
    public void thePhoneIsChangedWithACodeToTheOldNumberThenOneToTheNew() {
        String newMobile = "13612340001";
        ModifyTelActivity tel = open(user, R.id.ll_mobile, ModifyTelActivity.class);
        assertEquals("验证原手机号：" + mobile, ((TextView) tel.findViewById(R.id.old_tel)).getText().toString());
        // The first code goes to the old number, and Peek reads it back from the server.
        clickAndAwaitToast(tel, R.id.get_vercode, "已发送验证码");
        set(tel, R.id.et_code, Peek.code(server, mobile));
        set(tel, R.id.new_tel, newMobile);
        // Next sends a code to the new number and reveals the second step of the form.
        clickAndAwaitToast(tel, R.id.bt_next, "已发送验证码");
        assertEquals(View.VISIBLE, tel.findViewById(R.id.ll_second).getVisibility());
        set(tel, R.id.new_code, Peek.code(server, newMobile));
        clickAndAwaitToast(tel, R.id.bt_sure, "手机号修改成功");
        assertTrue(tel.isFinishing());
        // After the reload, the profile model's mobile is the new number.
        reload(() -> newMobile.equals(user.mMdodel.getMobile()));
    }

    @Test
    public void thePasswordChangeNeedsTheOldOneAndLeadsToLogin() {
        ModifyPasswordActivity password = open(user, R.id.ll_login_pass, ModifyPasswordActivity.class);
        set(password, new int[]{R.id.old_password, R.id.new_password, R.id.password_again}, "wrong", "secret2", "secret3");
        clickAndAwaitToast(password, R.id.bt_sure, "两次密码输入不一致");
        set(password, R.id.password_again, "secret2");
        // Once the two new passwords match, the server refuses the wrong old one.
        clickAndAwaitToast(password, R.id.bt_sure, "原密码错误");
        set(password, R.id.old_password, "secret");
        clickAndAwaitToast(password, R.id.bt_sure, "密码修改成功");
        // A changed password sends the person to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());

        ModifyPasswordActivity forgotten = open(user, R.id.ll_login_pass, ModifyPasswordActivity.class);
        Screens.click(forgotten.findViewById(R.id.forget_pass));
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(forgotten).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqIsLinkedThroughTheSignInServiceAndUnlinkedAfterConfirming() {
        ThirdAccountActivity third = open(user, R.id.ll_others, ThirdAccountActivity.class);
        assertEquals("未绑定", ((TextView) third.findViewById(R.id.qq_type)).getText().toString());
        // Tapping QQ while unlinked links it and closes the screen.
        clickAndAwaitToast(third, R.id.ll_qq, "绑定成功");
        // Only the success toast appeared since the reset.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(third.isFinishing());
        // Once linked, the model's QQ id is no longer empty.
        reload(() -> !user.mMdodel.getQqID().isEmpty());

        third = open(user, R.id.ll_others, ThirdAccountActivity.class);
        assertEquals("已绑定", ((TextView) third.findViewById(R.id.qq_type)).getText().toString());
        // On a linked account the tap asks for confirmation instead of unlinking at once.
        Screens.click(third.findViewById(R.id.ll_qq));
        // Resetting after the dialog opens makes the count below cover only the unlink.
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        reload(() -> user.mMdodel.getQqID().isEmpty());
    }

    @Test
    public void theCompanyInformationWithALicencePhotoMakesAPersonAnUncheckedCompany() {
        // The company status marker is visible before any company details are saved.
        assertEquals(View.VISIBLE, user.findViewById(R.id.company_status).getVisibility());
        ImproveCompanyActivity company = open(user, R.id.ll_company, ImproveCompanyActivity.class);
        set(company, new int[]{R.id.company_name, R.id.company_link, R.id.company_mobile, R.id.company_addr},
                "四季公司", "张三", "020-12345678", "广州市天河区1号");
        // Saving without a licence picture is refused with a request to upload one.
        clickAndAwaitToast(company, R.id.tv_save, "请上传营业执照");
        Screens.click(company.findViewById(R.id.ll_licence));
        clickAndAwaitToast(company, R.id.tv_save, "完善企业信息成功");
        // After the save, the reloaded customer class is 03.
        reload(() -> "03".equals(user.mMdodel.getCusClass()));
        assertEquals("四季公司", user.mMdodel.getCompanyName());
        // The licence URL points under the test server's files path, where the upload was stored.
        assertTrue(user.mMdodel.getLicenseURL().startsWith(server.url() + "files/"));

        company = open(user, R.id.ll_company, ImproveCompanyActivity.class);
        // Reopening the company screen fills the form from the saved details and still offers
        // saving.
        assertEquals("广州市天河区1号", ((TextView) company.findViewById(R.id.company_addr)).getText().toString());
        assertEquals(View.VISIBLE, company.findViewById(R.id.tv_save).getVisibility());
    }
}
