/*
 * Robolectric tests of the wish screens: the list with its tabs and hint window, the commit form
 * with photos, and the detail screen. They run against a test server that is started and logged in
 * before each test. Picked pictures come from a temporary folder: tests point
 * RxGalleryFinal.pickedFolder at it, and the After method clears that static field. filledIn
 * builds a commit form with six fields filled and the phone chosen by the caller.
 */
package com.calvavo.seasonchoice.ui.wish;

import static com.calvavo.seasonchoice.ui.goods.GoodsSteps.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.wish.commit.CommitWishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

@RunWith(RobolectricTestRunner.class)
public class WishTest {

    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

    @Before
    public void logIn() {
        TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void forgetTheGallery() {
        // pickedFolder is static, so without this it would outlive both the test and its temporary
        // folder.
        RxGalleryFinal.pickedFolder = null;
    }

    private static void type(CommitWishActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static CommitWishActivity filledIn(String phone) {
        CommitWishActivity screen = Robolectric.buildActivity(CommitWishActivity.class).setup().get();
        type(screen, R.id.et_name, "抹茶饼干");
        type(screen, R.id.et_country, "日本");
        type(screen, R.id.et_brand, "北海道");
        type(screen, R.id.et_taste, "抹茶味");
        type(screen, R.id.et_recname, "张三");
        type(screen, R.id.et_rectel, phone);
        return screen;
    }

    @Test
    public void theWishListStartsEmptyAndTheWatchTabAndTheHintWindowWork() {
        ActivityController<MyWishActivity> controller = Robolectric.buildActivity(MyWishActivity.class).setup();
        MyWishActivity screen = controller.get();
        // With no wishes yet, the empty hint shows once the list reply arrives.
        TestServer.await(() -> screen.llEmptyHint.getVisibility() == View.VISIBLE);

        // The want-to-buy tab shows its own list and hides the wish list.
        Screens.click(screen.wannaBuy);
        assertEquals(View.VISIBLE, screen.rvWanna.getVisibility());
        assertEquals(View.GONE, screen.llWish.getVisibility());

        Screens.click(screen.findViewById(R.id.iv_hint));
        assertTrue(screen.globalHintWindow.isShowing());
        // The hint window dims the screen to half alpha, and closing it restores 1.
        assertEquals(0.5f, screen.getWindow().getAttributes().alpha, 0f);
        Screens.click(screen.contentView.findViewById(R.id.cancle_hint));
        assertFalse(screen.globalHintWindow.isShowing());
        assertEquals(1f, screen.getWindow().getAttributes().alpha, 0f);
        // Nothing on this path raises a toast.
        assertNull(ShadowToast.getLatestToast());

        // the screen closed with the hint still up takes the hint with it
        Screens.click(screen.findViewById(R.id.iv_hint));
        Screens.click(screen.findViewById(R.id.icon_back));
        // The back icon and a full pause, stop and destroy all run while the hint is still open.
        controller.pause().stop().destroy();
        assertFalse(screen.globalHintWindow.isShowing());
    }

    @Test
    public void aWishWithPhotosIsSentThenShowsInTheListAndItsDetail() throws Exception {
        // Two pictures in the picked folder, so the photo picker adds both.
        for (String name : new String[]{"goods_1.png", "goods_2.png"}) {
            Files.copy(Paths.get("stubs/server/images", name), new File(gallery.getRoot(), name).toPath());
        }
        RxGalleryFinal.pickedFolder = gallery.getRoot().getPath();
        ActivityController<MyWishActivity> list = Robolectric.buildActivity(MyWishActivity.class).setup();
        // The commit button starts the commit form. The test then builds a fresh form instead of
        // using that intent.
        Screens.click(list.get().btCommit);
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CommitWishActivity.class.getName(), next.getComponent().getClassName());

        CommitWishActivity commit = filledIn("13912345678");
        Screens.click(commit.findViewById(R.id.iv_photo));
        // Both pictures from the folder appear in the photo list.
        assertEquals(2, ((RecyclerView) commit.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        Screens.click(commit.findViewById(R.id.commit_wish));
        // The form finishes itself after the server accepts the wish.
        TestServer.await(commit::isFinishing);
        assertEquals("心愿提交成功", ShadowToast.getTextOfLatestToast());

        // Resuming the list reloads it with the new wish.
        list.pause().resume();
        TestServer.await(() -> list.get().wishData.size() == 1);
        assertTrue(Screens.texts(list.get()).contains("抹茶饼干"));
        // Clicking the first row starts the detail screen whose intent is read next.
        list.get().rvWish.getChildAt(0).performClick();
        next = shadowOf(list.get()).getNextStartedActivity();

        WishDetailActivity detail = Robolectric.buildActivity(WishDetailActivity.class, next).setup().get();
        // The details arrive asynchronously, and the name filling in marks their arrival.
        TestServer.await(() -> detail.tvName.getText().length() > 0);
        assertEquals("日本", detail.tvCountry.getText().toString());
        assertEquals("13912345678", detail.tvRectel.getText().toString());
        // The picture area shows because the wish has photos, here the two uploaded.
        assertEquals(View.VISIBLE, detail.rlPicture.getVisibility());
        assertEquals(2, detail.rvPicture.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRefreshOfTheWishesEnds() {
        // A wish is committed first, so the list has one row to refresh.
        CommitWishActivity commit = filledIn("13912345678");
        Screens.click(commit.findViewById(R.id.commit_wish));
        TestServer.await(commit::isFinishing);
        MyWishActivity screen = Robolectric.buildActivity(MyWishActivity.class).setup().get();
        TestServer.await(() -> screen.wishData.size() == 1);
        // The reset makes the counts below cover only the failed pulls.
        ShadowToast.reset();

        // The server property is pointed at an address where requests fail.
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        pull(screen.twinklingRefreshLayout, 300, 700);
        TestServer.await(() -> ShadowToast.shownToastCount() == 1);
        // One toast per failed pull. A second toast after the second pull shows the first refresh
        // ended and a new one was sent.
        pull(screen.twinklingRefreshLayout, 300, 700);
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Luban decodes the picture for real
    public void aPictureThatCannotBeReadIsToldAndTheWishStays() throws Exception {
        // A file holding plain text is picked as a photo, so decoding it fails when the wish is
        // sent.
        File broken = gallery.newFile("broken.png");
        Files.write(broken.toPath(), "no picture".getBytes());
        RxGalleryFinal.pickedFolder = gallery.getRoot().getPath();
        CommitWishActivity commit = filledIn("13912345678");
        Screens.click(commit.findViewById(R.id.iv_photo));
        Screens.click(commit.findViewById(R.id.commit_wish));
        // The message names the unreadable file, and the form stays open.
        TestServer.await(() -> ("Not an image: " + broken).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(commit.isFinishing());
    }

    @Test
    public void aWrongPhoneIsCaughtOnScreenAndAnUnknownWishByTheServer() {
        // Five digits is refused on screen before any request, so the toast is asserted without
        // waiting.
        CommitWishActivity commit = filledIn("12345");
        Screens.click(commit.findViewById(R.id.commit_wish));
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(commit.isFinishing());

        // The server does not know this wish id, and the detail screen shows the server's
        // not-found message.
        Intent intent = new Intent().putExtra("wishID", "W999");
        Robolectric.buildActivity(WishDetailActivity.class, intent).setup();
        TestServer.await(() -> "心愿不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
