/*
 * Handles clicks in one of three modes fixed by the constructor used. Mode 0 resolves an
 * android:onClick method name by reflection against the view's context chain, caches the found
 * Method and its context, then invokes it on each click. Mode 1 checks a recording dialog's
 * duration field, stores the name and duration on ChannelLiveActivity and requests screen capture.
 * Mode 2 adds an external player package to the ExternalPlayer table unless a row for it exists,
 * then opens AddedExternalPlayerActivity. The fields label, shared and variantA hold different
 * objects in each mode, so each branch casts them to that mode's types.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotec.player.Activities.AddedExternalPlayerActivity;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.ExternalPlayerActivity;
import com.telrotec.player.GetterSetter.AppInfo;
import com.telrotec.player.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClickActionHandler implements View.OnClickListener {

    /**
     * Set only by the constructor; onClick treats any value other than 0 and 1 as the
     * external-player branch.
     */
    public final int mode;
    /**
     * Holds the View in mode 0, the duration EditText in mode 1 and the Dialog in mode 2.
     */
    public final KeyEvent.Callback label;
    /**
     * Holds the handler method name in mode 0, the recording-name EditText in mode 1 and the
     * package name in mode 2.
     */
    public final Object shared;
    /**
     * In mode 0 this stays null until the first click, then holds the context on which the handler
     * method was found; in the other modes it is the owning activity.
     */
    public Context hostContext;
    /**
     * In mode 0 this caches the resolved Method, so the context walk happens only on the first
     * click; in mode 1 it is the dialog to dismiss, and in mode 2 the app name to store.
     */
    public Object variantA;

    public ClickActionHandler(View view, String methodName) {
        this.mode = 0;
        this.label = view;
        this.shared = methodName;
    }

    public ClickActionHandler(ChannelLiveActivity activity, EditText durationEdit, EditText nameEdit, Dialog dialog) {
        this.mode = 1;
        this.hostContext = activity;
        this.label = durationEdit;
        this.shared = nameEdit;
        this.variantA = dialog;
    }

    public ClickActionHandler(ExternalPlayerActivity activity, String packageName, Dialog dialog, String appName) {
        this.mode = 2;
        this.hostContext = activity;
        this.shared = packageName;
        this.label = dialog;
        this.variantA = appName;
    }

    @Override
    public final void onClick(View v) {
        Object labelValue = this.label;
        Object sharedValue = this.shared;
        switch (this.mode) {
            case 0:
                // Resolve the android:onClick method once by walking up the context chain
                if (variantA == null) {
                    View view = (View) labelValue;
                    Context context = view.getContext();
                    while (true) {
                        if (context == null) {
                            int id = view.getId();
                            // A view whose id is -1 gets no id part in the message; otherwise the
                            // id's resource entry name is appended.
                            String idDescription = id == -1 ? ""
                                    : " with id '" + view.getContext().getResources().getResourceEntryName(id) + "'";
                            throw new IllegalStateException("Could not find method " + ((String) sharedValue) + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + view.getClass() + idDescription);
                        }
                        try {
                            // Restricted contexts are skipped, and getMethod only finds public
                            // methods, inherited ones included, that take a single View.
                            if (!context.isRestricted()) {
                                Method method = context.getClass().getMethod((String) sharedValue, View.class);
                                if (method != null) {
                                    variantA = method;
                                    this.hostContext = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException ignored) {
                            // Keep searching in the base context
                        }
                        // Moves one wrapper level inward; a context that is not a ContextWrapper
                        // ends the chain, and the next pass throws.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }
                }
                // Both reflection failures are rethrown as IllegalStateException;
                // InvocationTargetException wraps whatever the handler itself threw, so the
                // handler's exception becomes the cause.
                try {
                    ((Method) variantA).invoke(this.hostContext, v);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
            case 1:
                EditText editText = (EditText) labelValue;
                // An empty duration only shows a toast and leaves the dialog open, so the user can
                // correct it.
                if(editText.getText().toString().isEmpty())
                {
                    Toast.makeText((ChannelLiveActivity) hostContext, ((ChannelLiveActivity)hostContext).getString(R.string.player_enter_duration), Toast.LENGTH_SHORT).show();
                }
                else { ((ChannelLiveActivity)hostContext).recordingStopped = false;

                    // recordingFileName is static and shared by all ChannelLiveActivity instances,
                    // while the duration is stored on this instance; the capture request then uses
                    // request code 145, which the activity's result handling has to match, and the
                    // dialog closes only after the request is sent.
                    ChannelLiveActivity.recordingFileName = ((EditText)sharedValue).getText().toString();
                    ((ChannelLiveActivity)hostContext).recordingDuration = editText.getText().toString();
                    ((ChannelLiveActivity)hostContext).startActivityForResult(((ChannelLiveActivity)hostContext).projectionManager.createScreenCaptureIntent(), 145);
                    ((Dialog)variantA).dismiss();
                }
                return;
            default:
                // Reached by any mode other than 0 or 1; only the third constructor sets such a
                // value, namely 2.
                DatabaseHelper databaseHelper = new DatabaseHelper((ExternalPlayerActivity)hostContext);
                String[] selectionArgs = {(String) sharedValue};
                String query = "SELECT * FROM ExternalPlayer WHERE pkgName =?";
                // alreadyAdded starts true and is cleared only when the query returns no row, so
                // one or more rows for the package count as already added.
                boolean alreadyAdded = true;
                SQLiteDatabase database = databaseHelper.getWritableDatabase();
                Cursor cursor = database.rawQuery(query, selectionArgs);
                if (cursor.moveToFirst()) {
                    while (cursor.moveToNext()) {
                    }
                } else {
                    alreadyAdded = false;
                }
                cursor.close();
                database.close();
                // On a duplicate the dialog is dismissed and the activity stays open.
                if(alreadyAdded)
                {
                    Toast.makeText((ExternalPlayerActivity)hostContext,R.string.already_addedd,Toast.LENGTH_SHORT).show();
                    ((Dialog)label).dismiss();
                }else {

                    // The insert runs inside a transaction, and the row is committed only when
                    // setTransactionSuccessful is reached before endTransaction.
                    DatabaseHelper insertHelper=new DatabaseHelper((ExternalPlayerActivity)hostContext);
                    AppInfo appInfo=new AppInfo((String) variantA,(String)sharedValue);
                    synchronized (insertHelper) {
                        SQLiteDatabase insertDatabase = insertHelper.getWritableDatabase();
                        insertDatabase.beginTransaction();
                        try {
                            insertDatabase.execSQL("INSERT INTO ExternalPlayer(appName,pkgName) VALUES(?,?)",
                                    new Object[]{appInfo.getAppName(), appInfo.getPkgName()});
                            insertDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            // On failure the exception text is shown and the method returns before
                            // navigating; the finally block still ends the transaction, rolling
                            // the insert back, and closes the database.
                            e.printStackTrace();
                            Toast.makeText(insertHelper.context, "" + e, Toast.LENGTH_SHORT).show();
                            return;
                        } finally {
                            insertDatabase.endTransaction();
                            insertDatabase.close();
                        }
                    }
                    // After a successful insert the user is sent to AddedExternalPlayerActivity
                    // and this activity finishes, which removes it from the back stack.
                    Toast.makeText((ExternalPlayerActivity)hostContext,((ExternalPlayerActivity)hostContext).getString(R.string.added_external_player),Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent((ExternalPlayerActivity)hostContext,AddedExternalPlayerActivity.class);
                    ((ExternalPlayerActivity)hostContext).startActivity(intent);
                    ((ExternalPlayerActivity)hostContext).finish();
                }

                return;
        }
    }
}
