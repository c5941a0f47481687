package com.dradevo.sync_adapter.account_n_authenticator

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider

class AccountGeneral {

    companion object {
        private val ACCOUNT_TYPE = "com.dradevo.syncaccount"
        private val ACCOUNT_NAME = "Dradevo Sync"

        @JvmStatic
        fun createSyncAccount(c: Context) {
            // Create the default sync account
            val newAccount = getAccount()

            // Get an instance of the Android account manager
            val accountManager = c.getSystemService(
                Context.ACCOUNT_SERVICE
            ) as AccountManager

            var output: String

            /*
         * Add the account with no password or user data and, if it was added,
         * enable automatic and periodic syncing for it.
         */
            if (accountManager.addAccountExplicitly(newAccount, null, null)) {
                val authority = Dradevo_ContractProvider.CONTENT_AUTHORITY

                // A syncable value of 1 marks this account as syncable for the authority.
                ContentResolver.setIsSyncable(newAccount, authority, 1)
                ContentResolver.setSyncAutomatically(newAccount, authority, true)
                // The period is in seconds: 10 * 60 = 600 seconds, which is every ten minutes. An
                // empty Bundle registers the sync with no extras.
                ContentResolver.addPeriodicSync(
                    newAccount,
                    authority,
                    Bundle(),
                    10 * 60L
                )
                output = "Created sync account"

            } else {
                output = "The account exists or some other error occurred"
            }

            Log.w("SYNC_ADAPTER", output)
        }

        @JvmStatic
        fun getAccount(): Account {
            // A new Account is built on each call. Accounts compare by name and type, so every
            // call identifies the same account.
            return Account(ACCOUNT_NAME, ACCOUNT_TYPE)
        }
    }
}
