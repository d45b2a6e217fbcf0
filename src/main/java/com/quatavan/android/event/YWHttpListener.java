/*
 * Bridges OkHttp's background Callback to main-thread handlers. The final onResponse and
 * onFailure(Call, IOException) post a YWUtils.Worker that first dismisses the optional
 * loadingDialog, then calls the protected onSuccess or onFailure(Throwable, String) that
 * subclasses override. Anything thrown from onSuccess, such as the exceptions raised by
 * checkSuccess, is routed to onFailure with the text from YWUtils.getMessage. checkSuccess turns a
 * response body into a YWResult and throws unless it reports success, and checkNetwork is a
 * separate pre-check a caller can run before sending a request.
 */
package com.quatavan.android.event;

import android.content.DialogInterface;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.quatavan.android.R;
import com.quatavan.android.core.YWCore;
import com.quatavan.android.data.YWResult;
import com.quatavan.android.error.YWResponseException;
import com.quatavan.android.ui.g;
import com.quatavan.android.ui.l;
import com.quatavan.android.ui.o;
import com.quatavan.android.utils.YWLogger;
import com.quatavan.android.utils.YWUtils;

import java.io.IOException;

import org.json.JSONException;

public abstract class YWHttpListener implements Callback {
    /**
     * May stay null; every method that touches it checks it with YWUtils.isNotEmpty first.
     */
    private l loadingDialog;

    /**
     * Delegates with a null message; the cast selects the String constructor over the l one.
     */
    public YWHttpListener() { this((String) null); }

    /**
     * loadingDialog is only created, and a() called on it, when msg passes YWUtils.isNotEmpty;
     * otherwise it stays null.
     */
    public YWHttpListener(String msg) {
        if (YWUtils.isNotEmpty(msg)) {
            loadingDialog = new l(msg);
            loadingDialog.a();
        }
    }

    /**
     * Uses the caller's loadingDialog as given, so whether it is already shown is up to the
     * caller.
     */
    public YWHttpListener(l dialog) { loadingDialog = dialog; }

    /**
     * isShowing is checked so dismiss is only called while it shows; both HTTP callbacks call this
     * before handing over the result.
     */
    protected void dismissLoading() {
        if (YWUtils.isNotEmpty(loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        if (YWUtils.isNotEmpty(loadingDialog)) loadingDialog.hide();
    }

    public void showLoading() {
        if (YWUtils.isNotEmpty(loadingDialog)) loadingDialog.show();
    }

    private String getResString(int resId) {
        return YWCore.getApplication().getString(resId);
    }

    /**
     * Returns true and does nothing else when YWUtils.isConnected reports a connection; otherwise
     * it closes loadingDialog, shows a prompt with listener attached under the retry text, and
     * returns false so the caller can skip the request.
     */
    public boolean checkNetwork(final YWValueListener<g> listener) {
        boolean network = true;
        if (!YWUtils.isConnected()) {
            hideLoading();
            YWLogger.d("..........................................." + loadingDialog);
            dismissLoading();
            network = false;
            String msg;
            // The message depends on YWUtils.isWifi: one string when on Wi-Fi, another otherwise.
            if (YWUtils.isWifi()) msg = getResString(R.string.quatavan_mi_disconnect);
            else msg = getResString(R.string.quatavan_disconnect_error);
            g dialog = g.e(msg).a(R.string.quatavan_detect_text, new YWValueListener<g>() {
                @Override
                public void onValue(g dialog) { reopen(dialog); }

                // hides the prompt while the detection dialog is open, then shows it again
                public void reopen(final g dialog) {
                    dialog.hide();
                    new o() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            super.onDismiss(dialogInterface);
                            dialog.show();
                        }
                    }.a();
                }
            });
            dialog.b(R.string.quatavan_retry_text, listener);
            dialog.a();
            YWLogger.d("..........................................." + (YWUtils.isNotEmpty(loadingDialog) && loadingDialog.isShowing()));
        }
        return network;
    }

    protected void onSuccess(Response response) throws Throwable {}

    /**
     * Default handler: only the exact text "Canceled" skips the toast, and the error is logged in
     * every case.
     */
    protected void onFailure(Throwable throwable, String errMsg) {
        if (!TextUtils.equals(errMsg, "Canceled")) YWUtils.shortToast(errMsg);
        YWLogger.e(throwable, "Response error");
    }

    /**
     * OkHttp calls this on a background thread, so the work is posted to the main thread; the body
     * is read later, inside onSuccess.
     */
    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        YWUtils.mainThread(new YWUtils.Worker() {
            @Override
            public void onRunning() throws Throwable {
                dismissLoading();
                YWHttpListener.this.onSuccess(response);
            }

            @Override
            protected void onFailure(Throwable throwable) {
                dismissLoading();
                YWHttpListener.this.onFailure(throwable, YWUtils.getMessage(throwable));
            }
        });
    }

    /**
     * Transport failures get the same main-thread handling; if the subclass's onFailure itself
     * throws, the worker's failure path dismisses again and defers to the Worker's own handling.
     */
    @Override
    public final void onFailure(Call call, final IOException e) {
        YWUtils.mainThread(new YWUtils.Worker() {
            @Override
            protected void onRunning() throws Throwable {
                dismissLoading();
                YWHttpListener.this.onFailure(e, YWUtils.getMessage(e));
            }

            @Override
            protected void onFailure(Throwable throwable) {
                dismissLoading();
                super.onFailure(throwable);
            }
        });
    }

    /**
     * Reads the whole body with string(), which OkHttp allows only once, so a caller that also
     * logs the body must use peekBody first, as onSendIdentify does.
     */
    protected YWResult checkSuccess(Response response) throws Throwable {
        try {
            YWResult result = new YWResult(response.body().string());
            // A parsed but unsuccessful result is thrown as YWResponseException so the caller
            // keeps access to the result.
            if (!result.isSuccess()) throw new YWResponseException(result);
            return result;
        } catch (IOException e) {
            // Read errors and JSON errors become plain Throwables carrying a localized message,
            // which is what reaches onFailure as errMsg.
            throw new Throwable(getResString(R.string.quatavan_response_error));
        } catch (JSONException e) {
            YWLogger.e(e, "Parsing failed");
            throw new Throwable(getResString(R.string.quatavan_analyze_failed));
        } catch (YWResponseException e) {
            // Rethrown untouched; without this clause the final catch would wrap it into a plain
            // Throwable and drop its type.
            throw e;
        } catch (Throwable e) {
            // Any other error keeps only its message; its type and cause are not carried along.
            throw new Throwable(e.getMessage());
        }
    }
}
