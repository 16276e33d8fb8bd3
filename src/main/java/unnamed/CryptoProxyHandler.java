/*
 * One final class plays many unrelated roles: the type passed at construction records which role
 * an instance has, and target holds the object that role works on. Most methods cast target to the
 * class they need, so calling a method on an instance built for another role throws
 * ClassCastException. The roles shown are: saving a selected proxy profile to shared preferences;
 * a synchronized registry of entries with integer ids, with create, add, lookup and set-primary
 * calls; caching SHA-256 digests; RecyclerView layout and animation helpers; leanback focus
 * search; a Play Core update check; and starting ExoPlayer streams on a four-screen layout.
 */
package unnamed;

import android.app.Fragment;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.leanback.app.GuidedStepFragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.telrotec.player.Activities.MultiScreenActivity;
import com.telrotec.player.Activities.MultiScreenOneActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.R;
import com.telrotec.player.vpnFiles.ProxyProfile;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

public final class CryptoProxyHandler implements lx, DQ, fJ, XA, J8, dj, m90, jY, ya, zO, P0, s60, sw {
   /**
    * Selects the role for the switch statements in the constructors, h(), t() and o(). Values seen
    * here: 0 in h(); 20 and 21 in t(); 7 in o(); 2, 17, 18, 22, 23 and 28 in the constructors.
    */
   public final int type;
   /**
    * Not final, but only the constructors assign it. Its runtime class must match what the method
    * being called casts it to. Type 28 leaves it null.
    */
   public Object target;

   /**
    * Stores both values unchecked. The caller must pass a target that fits the type, since no cast
    * happens until a method runs.
    */
   public CryptoProxyHandler(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   /**
    * Builds a type 22 instance whose target is ab.a(keyBytes). The access argument is only checked
    * for null and is not stored.
    */
   public static CryptoProxyHandler ofKeyBytes(byte[] keyBytes, Vw access) {
      // The null check runs before ab.a is called, so keyBytes is never processed without an
      // access object.
      if (access != null) {
         return new CryptoProxyHandler(22, ab.a(keyBytes));
      } else {
         throw new NullPointerException("SecretKeyAccess required");
      }
   }

   /**
    * Needs an instance from the Context constructor, because target must be a
    * SharedPreferences.Editor. All ten fields go into the same editor and are written together by
    * one commit, so a reader never sees half of a profile from this call.
    */
   public void saveProxyProfile(ProxyProfile profile) {
      int id = profile.getId();
      SharedPreferences.Editor editor = (SharedPreferences.Editor)this.target;
      editor.putInt("proxy_selected_profile_id", id);
      editor.putString("proxy_selected_profile_name", profile.getProfileName());
      editor.putString("proxy_selected_proxy_type", profile.getProxyType());
      editor.putString("proxy_selected_host", profile.getHost());
      editor.putInt("proxy_selected_port", profile.getPort());
      // SharedPreferences treats putString with a null value like a remove, so null profile fields
      // delete the stored key instead of storing an empty value.
      editor.putString("proxy_selected_username", profile.getUsername());
      editor.putString("proxy_selected_password", profile.getPassword());
      editor.putString("proxy_selected_source", profile.getSource());
      editor.putString("proxy_selected_country", profile.getCountry());
      editor.putString("proxy_selected_logo", profile.getLogo());
      // commit writes synchronously on the calling thread and returns a success flag, which is
      // ignored here. The editor is kept for later calls, so a later save writes over the same
      // keys.
      editor.commit();
   }

   /**
    * Does a linear search for the first entry whose D() equals keyId. It throws if none matches,
    * or if the match's F() is not yC.ENABLED. Only after both checks pass is the id written
    * through KC.y, so a failed call changes nothing.
    */
   public synchronized void setPrimaryKey(int keyId) throws GeneralSecurityException {
      int index = 0;

      while(true) {
         // B() is read again on every pass, and entries are fetched by index with A(index). With
         // three entries and no match, index goes 0, 1, 2, 3 and then leaves for the not-found
         // throw.
         if (index < ((KC)((HC)this.target).f).B()) {
            JC key = ((KC)((HC)this.target).f).A(index);
            if (key.D() != keyId) {
               ++index;
               continue;
            }

            // This check is applied only to the first entry with a matching id. A later duplicate
            // with the same id is never looked at.
            if (!key.F().equals(yC.ENABLED)) {
               StringBuilder message = new StringBuilder();
               message.append("cannot set key as primary because it's not enabled: ");
               message.append(keyId);
               throw new GeneralSecurityException(message.toString());
            }

            HC builder = (HC)this.target;
            // builder.f() is called before every write through builder.f here, as in createKeyData
            // and addNewKey. Skipping it would break that pattern for this one write.
            builder.f();
            KC.y((KC)builder.f, keyId);
            return;
         }

         // Reached only when the index passes B() without a match, including when there are no
         // entries at all.
         StringBuilder message = new StringBuilder();
         message.append("key not found: ");
         message.append(keyId);
         throw new GeneralSecurityException(message.toString());
      }
   }

   @Override
   public Object a(kv value, Hh continuation) {
      MQ wrapper = new MQ(value, null);
      return ((e10)this.target).a(wrapper, continuation);
   }

   // Fades the adapter's view in
   @Override
   public boolean b(Object current, Iz adapter) {
      View view = adapter.b;
      if (view != null) {
         // Clearing first stops any animation still running on the view, so the fade always starts
         // again from alpha 0. A null view is skipped without error.
         view.clearAnimation();
         en factory = (en)this.target;
         Animation animation = new AlphaAnimation(0.0F, 1.0F);
         // The duration comes from field c of the en target, so every view this instance fades
         // uses the same duration.
         animation.setDuration(factory.c);
         view.startAnimation(animation);
      }

      // Always returns false, whether or not an animation was started.
      return false;
   }

   @Override
   public int c(View view) {
      ViewGroup.MarginLayoutParams params = (MU)view.getLayoutParams();
      return ((androidx.recyclerview.widget.e)this.target).D(view) - params.leftMargin;
   }

   @Override
   public boolean d(View view) {
      SwipeDismissBehavior behavior = (SwipeDismissBehavior)this.target;
      if (behavior.s(view)) {
         WeakHashMap viewMap = E90.a;
         boolean isRtl;
         // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
         if (view.getLayoutDirection() == 1) {
            isRtl = true;
         } else {
            isRtl = false;
         }

         boolean startToEnd;
         if (behavior.d == 0) {
            startToEnd = true;
         } else {
            startToEnd = false;
         }

         int offset;
         // Chooses the sign of the shift. If behavior.d is 0 in RTL layout, or 1 in LTR layout,
         // the view moves left by its width; every other case moves it right. For a 300 px view
         // with d 0 in LTR this gives +300. With d 0 in RTL it gives -300.
         if (startToEnd && isRtl || behavior.d == 1 && !isRtl) {
            offset = -view.getWidth();
         } else {
            offset = view.getWidth();
         }

         // E90.i receives the offset first and the view second. This happens before the alpha
         // change, so the view has already moved when it becomes invisible.
         E90.i(offset, view);
         view.setAlpha(0.0F);
         SW listener = behavior.b;
         if (listener != null) {
            listener.P(view);
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public Rs e() {
      return ((e10)this.target).g;
   }

   @Override
   public boolean f(hJ menu, MenuItem item) {
      int unused = NavigationBarView.j;
      NavigationBarView navigationView = (NavigationBarView)this.target;
      navigationView.getClass();
      navigationView.getClass();
      return false;
   }

   @Override
   public int g() {
      return ((androidx.recyclerview.widget.e)this.target).L();
   }

   @Override
   public void h() {
      switch(this.type) {
      case 0:
         ((GuidedStepFragment)this.target).getClass();
         return;
      default:
         GuidedStepSupportFragment fragment = (GuidedStepSupportFragment)this.target;
         fragment.getClass();
         fragment.g.getClass();
         throw null;
      }
   }

   @Override
   public boolean isInterrupted() {
      return ((InterruptState)this.target).interrupted;
   }

   @Override
   public int j() {
      androidx.recyclerview.widget.e layoutManager = (androidx.recyclerview.widget.e)this.target;
      return layoutManager.n - layoutManager.M();
   }

   /**
    * The target is the LinkedHashSet made by the type 17 constructor. Removal is synchronized on
    * this instance, and removing a listener that is not present does nothing.
    */
   public synchronized void removeListener(ChangeListener listener) {
      ((LinkedHashSet)this.target).remove(listener);
   }

   @Override
   public boolean m(MotionEvent event) {
      return ((PlaybackSupportFragment)this.target).p(event);
   }

   @Override
   public View n(int index) {
      return ((androidx.recyclerview.widget.e)this.target).x(index);
   }

   // Shows the play store update dialog when an update is available, otherwise continues startup
   @Override
   public void onSuccess(Object result) {
      AppUpdateInfo info = (AppUpdateInfo)result;
      int updateAvailability = info.updateAvailability();
      SplashActivity activity = (SplashActivity)this.target;
      // In Play Core, availability 2 means UPDATE_AVAILABLE and update type 0 means FLEXIBLE. The
      // dialog therefore appears only when an update exists and the flexible flow is allowed. When
      // the dialog is shown, neither routing call below runs from this method.
      if (updateAvailability == 2 && info.isUpdateTypeAllowed(0)) {
         int state = SplashActivity.updateState;
         activity.clearNotTouchable();
         Y3 builder = new Y3(activity);
         String message = activity.getString(R.string.msg_update_available_play_store);
         U3 params = builder.a;
         params.g = message;
         // The dialog starts as not cancelable, and the global AppState.cancelableDialogs flag can
         // only switch that on.
         params.l = false;
         if (AppState.cancelableDialogs) {
            params.l = true;
         }

         String updateText = activity.getString(R.string.action_update_now);
         // Both buttons use UpdateDialogClickListener for the same activity. Mode 1 is wired to
         // the update action and mode 0 to the skip action.
         UpdateDialogClickListener updateListener = new UpdateDialogClickListener(activity, 1);
         params.h = updateText;
         params.i = updateListener;
         String skipText = activity.getString(R.string.action_skip);
         UpdateDialogClickListener skipListener = new UpdateDialogClickListener(activity, 0);
         params.j = skipText;
         params.k = skipListener;
         // The title is set on the built dialog and not on the builder params, so it is applied
         // after create and before show.
         Z3 dialog = builder.create();
         dialog.setTitle(activity.getString(R.string.title_update_available));
         dialog.show();
      } else if (activity.fromLogin) {
         activity.checkSessionAndRoute();
      } else {
         activity.fetchRemoteConfig();
      }
   }

   @Override
   public int p(View view) {
      ViewGroup.MarginLayoutParams params = (MU)view.getLayoutParams();
      return ((androidx.recyclerview.widget.e)this.target).G(view) + params.rightMargin;
   }

   /**
    * Draws ids from C80.a() until one is not already used, as tested by hasKeyId. Being
    * synchronized, with hasKeyId also synchronized on the same object, the check cannot interleave
    * with other synchronized calls on this instance.
    */
   public synchronized int generateUniqueId() {
      int keyId;
      do {
         keyId = C80.a();
      } while(this.hasKeyId(keyId));

      return keyId;
   }

   /**
    * Stops the holder from being recycled, then either schedules a move (when the position
    * changed) or a fade-in from alpha 0 (otherwise). It calls Z() on the RecyclerView whenever
    * something was scheduled.
    */
   public void animateAppearance(androidx.recyclerview.widget.g holder, dJ preInfo, dJ postInfo) {
      RecyclerView recyclerView = (RecyclerView)this.target;
      recyclerView.getClass();
      holder.setIsRecyclable(false);
      ok animator = (ok)recyclerView.R;
      boolean scheduled;
      if (preInfo != null) {
         animator.getClass();
         int fromLeft = preInfo.a;
         int toLeft = postInfo.a;
         // A move is scheduled only when preInfo exists and a or b differs between the two infos.
         // If preInfo is null, or nothing moved, the fade-in path below is used.
         if (fromLeft != toLeft || preInfo.b != postInfo.b) {
            scheduled = animator.g(holder, fromLeft, preInfo.b, toLeft, postInfo.b);
            if (scheduled) {
               recyclerView.Z();
            }
            return;
         }
      }

      // l(holder) is called before the alpha is set to 0 and the holder is queued in list i. The
      // fade-in path always reports scheduled, so Z() always runs on it.
      animator.l(holder);
      holder.itemView.setAlpha(0.0F);
      animator.i.add(holder);
      scheduled = true;
      if (scheduled) {
         recyclerView.Z();
      }
   }

   /**
    * First calls l and h on the RecyclerView and marks the holder not recyclable. It then moves
    * the item from preInfo's position to postInfo's, or, if postInfo is null, to where the view
    * currently sits.
    */
   public void animateMove(androidx.recyclerview.widget.g holder, dJ preInfo, dJ postInfo) {
      RecyclerView recyclerView = (RecyclerView)this.target;
      recyclerView.g.l(holder);
      recyclerView.h(holder);
      holder.setIsRecyclable(false);
      ok animator = (ok)recyclerView.R;
      animator.getClass();
      int fromLeft = preInfo.a;
      int fromTop = preInfo.b;
      View itemView = holder.itemView;
      int toLeft;
      // A null postInfo means the destination is the view's current left and top.
      if (postInfo == null) {
         toLeft = itemView.getLeft();
      } else {
         toLeft = postInfo.a;
      }

      int toTop;
      if (postInfo == null) {
         toTop = itemView.getTop();
      } else {
         toTop = postInfo.b;
      }

      boolean scheduled;
      // A real move needs a holder that is not removed and a position that changed. The view is
      // laid out at the destination, keeping its width and height, before g is asked to animate
      // from the old coordinates.
      if (!holder.isRemoved() && (fromLeft != toLeft || fromTop != toTop)) {
         itemView.layout(toLeft, toTop, toLeft + itemView.getWidth(), toTop + itemView.getHeight());
         scheduled = animator.g(holder, fromLeft, fromTop, toLeft, toTop);
      } else {
         // Removed holders, and holders that did not move, are queued in list h after l(holder).
         // This branch always counts as scheduled, so Z() is called.
         animator.l(holder);
         animator.h.add(holder);
         scheduled = true;
      }

      if (scheduled) {
         recyclerView.Z();
      }
   }

   /**
    * Generates a fresh id first, then rejects MO.UNKNOWN_PREFIX by throwing. Otherwise it builds a
    * JC carrying keyData, the new id, the JC.A setting and the prefix type. The result is only
    * returned, not stored; addNewKey stores it.
    */
   public synchronized JC createKeyData(oC keyData, MO outputPrefixType) throws GeneralSecurityException {
      int keyId = this.generateUniqueId();
      // If this check fails, the generated id is dropped. Nothing was added, so a later call may
      // draw the same id again.
      if (outputPrefixType != MO.UNKNOWN_PREFIX) {
         Gv builder = JC.H();
         builder.f();
         JC.y((JC)builder.f, keyData);
         builder.f();
         JC.B((JC)builder.f, keyId);
         builder.f();
         JC.A((JC)builder.f);
         builder.f();
         JC.z((JC)builder.f, outputPrefixType);
         JC key = (JC)builder.c();
         return key;
      } else {
         throw new GeneralSecurityException("unknown output prefix type");
      }
   }

   /**
    * Walks the list from C() and returns true at the first entry whose D() equals keyId. An empty
    * list returns false at once.
    */
   public synchronized boolean hasKeyId(int keyId) {
      // The unmodifiable wrapper only stops the iterator from changing the list during the scan.
      Iterator iterator = Collections.unmodifiableList(((KC)((HC)this.target).f).C()).iterator();

      do {
         if (!iterator.hasNext()) {
            return false;
         }
      } while(((JC)iterator.next()).D() != keyId);

      return true;
   }

   @Override
   public void u(hJ menu) {
   }

   /**
    * Derives the entry data from the template with oV.d and takes the prefix type from
    * template.C(). Both are then handed to createKeyData, which can still throw for an unknown
    * prefix.
    */
   public synchronized JC createKey(AC template) throws GeneralSecurityException {
      oC keyData = oV.d(template);
      MO outputPrefixType = template.C();
      return this.createKeyData(keyData, outputPrefixType);
   }

   /**
    * Passes the result of c() on the builder target to Qy.r, under this instance's lock so no
    * synchronized add or primary change runs at the same moment.
    */
   public synchronized Qy getKeysetHandle() throws GeneralSecurityException {
      Qy handle = Qy.r((KC)((HC)this.target).c());
      return handle;
   }

   @Override
   public View t(int direction, View focused) {
      switch(this.type) {
      case 20:
         SearchFragment searchFragment = (SearchFragment)this.target;
         Fragment rowsFragment = searchFragment.g;
         // If the rows fragment or its view is missing, or its view lacks focus, the search is not
         // redirected and null is returned. The down case with focus on the search bar h also
         // returns null.
         if (rowsFragment == null || rowsFragment.getView() == null || !searchFragment.g.getView().hasFocus()) {
            if (searchFragment.h.hasFocus() && direction == 130) {
               searchFragment.g.getView();
            }

            return null;
         }

         // Moving up from the rows goes to the speech orb inside the search bar when p is true,
         // and otherwise to the search bar view h itself.
         if (direction == 33) {
            return searchFragment.p ? searchFragment.h.findViewById(fT.lb_search_bar_speech_orb) : searchFragment.h;
         }

         return null;
      case 21:
         SearchSupportFragment searchSupportFragment = (SearchSupportFragment)this.target;
         androidx.fragment.app.Fragment supportRowsFragment = searchSupportFragment.g;
         if (supportRowsFragment == null || supportRowsFragment.getView() == null || !searchSupportFragment.g.getView().hasFocus()) {
            if (searchSupportFragment.h.hasFocus() && direction == 130) {
               searchSupportFragment.g.getView();
            }

            return null;
         }

         if (direction == 33) {
            return searchSupportFragment.p ? searchSupportFragment.h.findViewById(fT.lb_search_bar_speech_orb) : searchSupportFragment.h;
         }

         return null;
      default:
         B60 helper = (B60)this.target;
         View result = (View)helper.g;
         // Moving up from any view other than helper.g returns helper.g. Otherwise the result is
         // worked out again below.
         if (focused == result || direction != 33) {
            // Forward means left (17) in RTL layout and right (66) in LTR layout, judged from the
            // layout direction of the focused view.
            int forward = focused.getLayoutDirection() == 1 ? 17 : 66;
            // From helper.g, down or forward goes to helper.f, and anything else gives null. For
            // example, in LTR with g focused, direction 66 returns f and direction 17 returns
            // null.
            if (((View)helper.g).hasFocus() && (direction == 130 || direction == forward)) {
               result = (ViewGroup)helper.f;
            } else {
               result = null;
            }
         }

         return result;
      }
   }

   /**
    * Holds this instance's lock across createKey and the insert, so no other synchronized call can
    * add an entry with the same freshly generated id in between.
    */
   public synchronized void addNewKey(AC template) throws GeneralSecurityException {
      JC key = this.createKey(template);
      HC builder = (HC)this.target;
      builder.f();
      KC.z((KC)builder.f, key);
   }

   /**
    * Returns the digest string cached in map b of the cG target for this key. If it is missing, it
    * computes SHA-256 over the bytes that cacheKey.a writes into the digest, encodes them with
    * A80.f and stores the result with d.
    */
   public String getSha256Hash(eC cacheKey) {
      String safeKey;
      // The lock on the cG target is held only for the lookup. The hash is then computed without
      // the lock, so two threads can compute the same key at once; each gets the same string for
      // the same input.
      synchronized((cG)this.target) {
         safeKey = (String)((cG)this.target).b.get(cacheKey);
      }

      if (safeKey == null) {
         try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            cacheKey.a(digest);
            // If an exception is caught here, safeKey stays null, and that null is what gets
            // passed to d below and returned.
            safeKey = A80.f(digest.digest());
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
         }

         // The store takes the same lock as the lookup again, so reads and writes of map b never
         // overlap.
         cG cache = (cG)this.target;
         synchronized(cache) {
            ((cG)this.target).d(cacheKey, safeKey);
         }
      }

      return safeKey;
   }

   // Builds the stream URL for the selected screen and starts its player
   @Override
   public void o(int streamId) {
      switch(this.type) {
      case 7: {
         MultiScreenActivity activity = (MultiScreenActivity)this.target;
         // For each screen, the old player is released before a new one is built. The URL and
         // media type are then written to activity fields, a source is built, and the player is
         // prepared, positioned and shown.
         if (activity.selectedScreen.equals("one")) {
            if (activity.playerOne != null) activity.playerOne.release();
            activity.playerOne = (new SimpleExoPlayer.Builder(activity)).build();
            // The URL is the server, username, password and id joined by slashes, plus the suffix
            // from AppState. For example, id 42 with ".m3u8" format gives
            // server/live/user/pass/42.m3u8 followed by the suffix.
            if (activity.streamFormat.equals("native")) {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            } else if (activity.streamFormat.equals(".m3u8")) {
               activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId + ".m3u8" + AppState.getUrlSuffix(activity);
               activity.mediaType = "m3u8";
            } else {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            }

            String url = activity.streamUrl;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // A new bandwidth meter and data source factory are made for each call. The user agent
            // is built from the activity and the fixed name ExoPlayer2.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory;
            BaseMediaSource mediaSource;
            // The media type was set just above, to embed or m3u8. m3u8 builds an HLS source and
            // embed reaches the final extractor branch.
            if (activity.mediaType.equals("mp4")) {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            } else if (activity.mediaType.equals("dash")) {
               mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
            } else if (activity.mediaType.equals("m3u8")) {
               mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
            } else {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            }

            // The single source is wrapped in a MergingMediaSource before preparing, so the player
            // always receives a merged source, even with one input.
            MediaSource[] sources = new MediaSource[]{mediaSource};
            MergingMediaSource mergedSource = new MergingMediaSource(sources);
            activity.playerOne.prepare(mergedSource);
            activity.playerViewOne.setPlayer(activity.playerOne);
            // Seeks to the position saved for this screen before playback starts, so a replaced
            // stream begins at positionOne and not at zero.
            activity.playerOne.seekTo(activity.positionOne);
            activity.playerOne.setPlayWhenReady(true);
            activity.playerOne.addListener(new MultiScreenPlayerOneListener());
            // The placeholder is hidden and the player view shown.
            activity.placeholderOne.setVisibility(View.GONE);
            activity.playerViewOne.setVisibility(View.VISIBLE);
            // The channel dialog is dismissed only after the player view is visible, and only when
            // one of the four screen names matched.
            activity.channelDialog.dismiss();
         } else if (activity.selectedScreen.equals("two")) {
            if (activity.playerTwo != null) activity.playerTwo.release();
            activity.playerTwo = (new SimpleExoPlayer.Builder(activity)).build();
            if (activity.streamFormat.equals("native")) {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            } else if (activity.streamFormat.equals(".m3u8")) {
               activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId + ".m3u8" + AppState.getUrlSuffix(activity);
               activity.mediaType = "m3u8";
            } else {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            }

            String url = activity.streamUrl;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory;
            BaseMediaSource mediaSource;
            if (activity.mediaType.equals("mp4")) {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            } else if (activity.mediaType.equals("dash")) {
               mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
            } else if (activity.mediaType.equals("m3u8")) {
               mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
            } else {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            }

            MediaSource[] sources = new MediaSource[]{mediaSource};
            MergingMediaSource mergedSource = new MergingMediaSource(sources);
            activity.playerTwo.prepare(mergedSource);
            activity.playerViewTwo.setPlayer(activity.playerTwo);
            activity.playerTwo.seekTo(activity.positionTwo);
            activity.playerTwo.setPlayWhenReady(true);
            activity.playerTwo.addListener(new MultiScreenPlayerTwoListener());
            activity.placeholderTwo.setVisibility(View.GONE);
            activity.playerViewTwo.setVisibility(View.VISIBLE);
            activity.channelDialog.dismiss();
         } else if (activity.selectedScreen.equals("three")) {
            if (activity.playerThree != null) activity.playerThree.release();
            activity.playerThree = (new SimpleExoPlayer.Builder(activity)).build();
            if (activity.streamFormat.equals("native")) {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            } else if (activity.streamFormat.equals(".m3u8")) {
               activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId + ".m3u8" + AppState.getUrlSuffix(activity);
               activity.mediaType = "m3u8";
            } else {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            }

            String url = activity.streamUrl;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory;
            BaseMediaSource mediaSource;
            if (activity.mediaType.equals("mp4")) {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            } else if (activity.mediaType.equals("dash")) {
               mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
            } else if (activity.mediaType.equals("m3u8")) {
               mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
            } else {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            }

            MediaSource[] sources = new MediaSource[]{mediaSource};
            MergingMediaSource mergedSource = new MergingMediaSource(sources);
            activity.playerThree.prepare(mergedSource);
            activity.playerViewThree.setPlayer(activity.playerThree);
            activity.playerThree.seekTo(activity.positionThree);
            activity.playerThree.setPlayWhenReady(true);
            activity.playerThree.addListener(new MultiScreenPlayerThreeListener());
            activity.placeholderThree.setVisibility(View.GONE);
            activity.playerViewThree.setVisibility(View.VISIBLE);
            activity.channelDialog.dismiss();
         } else if (activity.selectedScreen.equals("four")) {
            if (activity.playerFour != null) activity.playerFour.release();
            activity.playerFour = (new SimpleExoPlayer.Builder(activity)).build();
            if (activity.streamFormat.equals("native")) {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            } else if (activity.streamFormat.equals(".m3u8")) {
               activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId + ".m3u8" + AppState.getUrlSuffix(activity);
               activity.mediaType = "m3u8";
            } else {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            }

            String url = activity.streamUrl;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory;
            BaseMediaSource mediaSource;
            if (activity.mediaType.equals("mp4")) {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            } else if (activity.mediaType.equals("dash")) {
               mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
            } else if (activity.mediaType.equals("m3u8")) {
               mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
            } else {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            }

            MediaSource[] sources = new MediaSource[]{mediaSource};
            MergingMediaSource mergedSource = new MergingMediaSource(sources);
            activity.playerFour.prepare(mergedSource);
            activity.playerViewFour.setPlayer(activity.playerFour);
            activity.playerFour.seekTo(activity.positionFour);
            activity.playerFour.setPlayWhenReady(true);
            activity.playerFour.addListener(new MultiScreenPlayerFourListener());
            activity.placeholderFour.setVisibility(View.GONE);
            activity.playerViewFour.setVisibility(View.VISIBLE);
            activity.channelDialog.dismiss();
         }
         return;
      }
      default: {
         MultiScreenOneActivity activity = (MultiScreenOneActivity)this.target;
         // Records the stream id in the shared static boxStreams map under "player" plus the
         // screen number. "three" has index 2, giving key "player3". An unknown screen name has
         // index -1 and is stored under "player0".
         MultiScreenOneActivity.boxStreams.put("player" + (java.util.Arrays.asList("one", "two", "three", "four").indexOf(activity.selectedScreen) + 1), streamId);
         // These branches match the type 7 ones but use the MultiScreenOne listener classes on the
         // MultiScreenOneActivity fields.
         if (activity.selectedScreen.equals("one")) {
            if (activity.playerOne != null) activity.playerOne.release();
            activity.playerOne = (new SimpleExoPlayer.Builder(activity)).build();
            if (activity.streamFormat.equals("native")) {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            } else if (activity.streamFormat.equals(".m3u8")) {
               activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId + ".m3u8" + AppState.getUrlSuffix(activity);
               activity.mediaType = "m3u8";
            } else {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            }

            String url = activity.streamUrl;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory;
            BaseMediaSource mediaSource;
            if (activity.mediaType.equals("mp4")) {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            } else if (activity.mediaType.equals("dash")) {
               mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
            } else if (activity.mediaType.equals("m3u8")) {
               mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
            } else {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            }

            MediaSource[] sources = new MediaSource[]{mediaSource};
            MergingMediaSource mergedSource = new MergingMediaSource(sources);
            activity.playerOne.prepare(mergedSource);
            activity.playerViewOne.setPlayer(activity.playerOne);
            activity.playerOne.seekTo(activity.positionOne);
            activity.playerOne.setPlayWhenReady(true);
            activity.playerOne.addListener(new MultiScreenOnePlayerOneListener());
            activity.placeholderOne.setVisibility(View.GONE);
            activity.playerViewOne.setVisibility(View.VISIBLE);
            activity.channelDialog.dismiss();
         } else if (activity.selectedScreen.equals("two")) {
            if (activity.playerTwo != null) activity.playerTwo.release();
            activity.playerTwo = (new SimpleExoPlayer.Builder(activity)).build();
            if (activity.streamFormat.equals("native")) {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            } else if (activity.streamFormat.equals(".m3u8")) {
               activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId + ".m3u8" + AppState.getUrlSuffix(activity);
               activity.mediaType = "m3u8";
            } else {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            }

            String url = activity.streamUrl;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory;
            BaseMediaSource mediaSource;
            if (activity.mediaType.equals("mp4")) {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            } else if (activity.mediaType.equals("dash")) {
               mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
            } else if (activity.mediaType.equals("m3u8")) {
               mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
            } else {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            }

            MediaSource[] sources = new MediaSource[]{mediaSource};
            MergingMediaSource mergedSource = new MergingMediaSource(sources);
            activity.playerTwo.prepare(mergedSource);
            activity.playerViewTwo.setPlayer(activity.playerTwo);
            activity.playerTwo.seekTo(activity.positionTwo);
            activity.playerTwo.setPlayWhenReady(true);
            activity.playerTwo.addListener(new MultiScreenOnePlayerTwoListener());
            activity.placeholderTwo.setVisibility(View.GONE);
            activity.playerViewTwo.setVisibility(View.VISIBLE);
            activity.channelDialog.dismiss();
         } else if (activity.selectedScreen.equals("three")) {
            if (activity.playerThree != null) activity.playerThree.release();
            activity.playerThree = (new SimpleExoPlayer.Builder(activity)).build();
            if (activity.streamFormat.equals("native")) {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            } else if (activity.streamFormat.equals(".m3u8")) {
               activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId + ".m3u8" + AppState.getUrlSuffix(activity);
               activity.mediaType = "m3u8";
            } else {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            }

            String url = activity.streamUrl;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory;
            BaseMediaSource mediaSource;
            if (activity.mediaType.equals("mp4")) {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            } else if (activity.mediaType.equals("dash")) {
               mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
            } else if (activity.mediaType.equals("m3u8")) {
               mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
            } else {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            }

            MediaSource[] sources = new MediaSource[]{mediaSource};
            MergingMediaSource mergedSource = new MergingMediaSource(sources);
            activity.playerThree.prepare(mergedSource);
            activity.playerViewThree.setPlayer(activity.playerThree);
            activity.playerThree.seekTo(activity.positionThree);
            activity.playerThree.setPlayWhenReady(true);
            activity.playerThree.addListener(new MultiScreenOnePlayerThreeListener());
            activity.placeholderThree.setVisibility(View.GONE);
            activity.playerViewThree.setVisibility(View.VISIBLE);
            activity.channelDialog.dismiss();
         } else if (activity.selectedScreen.equals("four")) {
            if (activity.playerFour != null) activity.playerFour.release();
            activity.playerFour = (new SimpleExoPlayer.Builder(activity)).build();
            if (activity.streamFormat.equals("native")) {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            } else if (activity.streamFormat.equals(".m3u8")) {
               activity.streamUrl = activity.serverUrl + "/live/" + activity.username + "/" + activity.password + "/" + streamId + ".m3u8" + AppState.getUrlSuffix(activity);
               activity.mediaType = "m3u8";
            } else {
               activity.streamUrl = activity.serverUrl + "/" + activity.username + "/" + activity.password + "/" + streamId + AppState.getUrlSuffix(activity);
               activity.mediaType = "embed";
            }

            String url = activity.streamUrl;
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer2"), bandwidthMeter);
            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory;
            BaseMediaSource mediaSource;
            if (activity.mediaType.equals("mp4")) {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            } else if (activity.mediaType.equals("dash")) {
               mediaSource = AppUtils.buildDashSource(dataSourceFactory, uri);
            } else if (activity.mediaType.equals("m3u8")) {
               mediaSource = AppUtils.buildHlsSource(dataSourceFactory, uri);
            } else {
               extractorsFactory = new DefaultExtractorsFactory();
               mediaSource = AppUtils.buildExtractorSource(dataSourceFactory, extractorsFactory, uri);
            }

            MediaSource[] sources = new MediaSource[]{mediaSource};
            MergingMediaSource mergedSource = new MergingMediaSource(sources);
            activity.playerFour.prepare(mergedSource);
            activity.playerViewFour.setPlayer(activity.playerFour);
            activity.playerFour.seekTo(activity.positionFour);
            activity.playerFour.setPlayWhenReady(true);
            activity.playerFour.addListener(new MultiScreenOnePlayerFourListener());
            activity.placeholderFour.setVisibility(View.GONE);
            activity.playerViewFour.setVisibility(View.VISIBLE);
            activity.channelDialog.dismiss();
         }
         return;
      }
      }
   }

   /**
    * Makes the target that goes with the type. 17 gets the listener set used by removeListener, 18
    * gets the cG store used by getSha256Hash, and 28 leaves target null.
    */
   public CryptoProxyHandler(int type) {
      this.type = type;
      switch(type) {
      case 17:
         this.target = new LinkedHashSet<>();
         return;
      case 18:
         // The cG store is created with 1000 as its argument and starts empty.
         this.target = new cG(1000);
         return;
      case 28:
         return;
      default:
         // Every other type gets an empty LinkedHashMap in access order: the true flag moves each
         // read entry to the end of the iteration order.
         this.target = new LinkedHashMap<>(0, 0.75F, true);
         return;
      }
   }

   /**
    * Type 23. Opens the private ProxyPreference file (mode 0 is MODE_PRIVATE) and keeps one editor
    * for the life of the instance, which saveProxyProfile writes through.
    */
   public CryptoProxyHandler(Context context) {
      this.type = 23;
      this.target = context.getSharedPreferences("ProxyPreference", 0).edit();
   }

   /**
    * Type 2. Wraps the content Uri, its ClipDescription and the link Uri in a target that depends
    * on the platform level.
    */
   public CryptoProxyHandler(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.type = 2;
      // API level 25 and above gets a vA. Lower levels get a Qy built from the same three values
      // plus 12 and false.
      if (Build.VERSION.SDK_INT >= 25) {
         this.target = new vA(contentUri, description, linkUri);
      } else {
         this.target = new Qy(contentUri, description, linkUri, 12, false);
      }
   }
}
