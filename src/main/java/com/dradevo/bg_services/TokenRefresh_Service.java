/*
 * Keeps stored OAuth tokens current while the service lives. onCreate starts a daemon timer whose
 * task skips a run when the stored authorization string is empty. Otherwise the task rebuilds the
 * AppAuth AuthorizationService and asks the saved AuthState for fresh tokens. A successful action
 * writes the new access token and state back to preferences, while a failure is only logged.
 * onDestroy cancels the timer and disposes the last service, and onBind returns null, so clients
 * cannot bind.
 */
package com.dradevo.bg_services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AppAuthConfiguration;

import com.dradevo.login_screen.appauth_config.ConnectionBuilderForTesting;
import com.dradevo.pref_manager.PrefManager;

import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import net.openid.appauth.Preconditions;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;

public class TokenRefresh_Service extends Service {

    /**
     * Period in milliseconds: 4 * 60 * 1000 = 240000, which is four minutes.
     */
    public static final int notifyAfter = 4 * 60 * 1000;
    private TokenTimer timerTask;
    private Timer timer;
    private AuthorizationService mAuthService = null;
    private AtomicReference<AuthorizationRequest> mAuthRequest = new AtomicReference<>();
    private AtomicReference<Object> mAuthIntent = new AtomicReference<>();


    @Override
    public void onCreate() {

        super.onCreate();
        //Start timer and timer task
        //Unique Name, Daemon thread
        timer = new Timer("TokenTimer", true);
        //Starting the token refresh immediately and repeating it every 4 minutes
        timerTask = new TokenTimer();
        // Fixed-rate scheduling ties runs to the start time, so runs delayed past their slot
        // execute in quick succession to catch up.
        timer.scheduleAtFixedRate(timerTask, 0, notifyAfter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onCreate again and starts a fresh timer.
        return START_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        // Cancels only the task; the timer's thread is cancelled in onDestroy.
        if (timerTask != null)
            timerTask.cancel();


        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        // cancel stops future runs but does not interrupt a run that is already executing.
        if (timer != null)
            timer.cancel();
        if (mAuthService != null)
            mAuthService.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private AuthorizationService createAuthorizationService() {
        DefaultConnectionBuilder configuration = DefaultConnectionBuilder.INSTANCE;
        ConnectionBuilderForTesting builder = ConnectionBuilderForTesting.INSTANCE;
        Preconditions.checkNotNull(builder, "connectionBuilder cannot be null");
        // The configuration uses ConnectionBuilderForTesting for connections and keeps the issuer
        // HTTPS check turned on.
        return new AuthorizationService(TokenRefresh_Service.this,
                new AppAuthConfiguration.Builder().setConnectionBuilder(builder).setSkipIssuerHttpsCheck(false).build());
    }

    private void recreateAuthorizationService() {
        // Disposes the previous service before replacing it, so each run leaves only one live
        // instance.
        if (mAuthService != null) {
            mAuthService.dispose();
        }
        mAuthService = createAuthorizationService();
        mAuthRequest.set(null);
        mAuthIntent.set(null);
    }

    /**
     * Timer task that refreshes token
     */
    public class TokenTimer extends TimerTask {

        private TokenTimer() {
        }

        @Override
        public void run() {


            // An empty stored authorization ends this run before any service is built.
            if (new PrefManager(TokenRefresh_Service.this).get_API_Authorization().equals(""))
                return;
            recreateAuthorizationService();
            // The action runs with the current tokens, refreshing them first if needed, and writes
            // the access token it receives and the refreshed state back to preferences.
            final AuthState authState = new PrefManager(TokenRefresh_Service.this).getAuthState();
            authState.performActionWithFreshTokens(mAuthService, new AuthState.AuthStateAction() {
                @Override
                public void execute(String accessToken, String idToken, AuthorizationException ex) {
                    if (ex != null) {
                        Log.e("TokenRefresh_Service", "Token refresh failed", ex);
                        return;
                    }
                    Log.e("Refresh Token is: ", "*************  ");
                    new PrefManager(TokenRefresh_Service.this).store_API_Authorization(accessToken);
                    // authState is saved after the action because AppAuth updates it in place when
                    // tokens are refreshed.
                    new PrefManager(TokenRefresh_Service.this).saveAuthState(authState);

                }
            });
        }
    }
}
