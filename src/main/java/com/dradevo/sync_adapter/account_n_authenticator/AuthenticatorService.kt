package com.dradevo.sync_adapter.account_n_authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticatorService : Service() {
    private var authenticator: AccountAuthenticator? = null

    //ON create method of service
    override fun onCreate() {
        authenticator = AccountAuthenticator(this)

    }
    //return the IBinder interface
    override fun onBind(intent: Intent): IBinder {
        // The Service lifecycle runs onCreate before onBind, so authenticator is already set here.
        return authenticator!!.iBinder
    }

}
