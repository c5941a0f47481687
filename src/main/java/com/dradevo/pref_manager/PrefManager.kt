/*
 * PrefManager reads and writes app settings through Android SharedPreferences, each accessor
 * opening its preferences file again on every call rather than caching it. Most values sit in the
 * default preferences file. The API authorization token, the onboarding flag and the current
 * status each use their own named private file. Storing a token commits it, then decodes it and
 * writes its expiry into the default file, where tokenExpiryTime reads it back. AuthState is kept
 * as a JSON string, and the server URLs fall back to the companion constants until a setter writes
 * them.
 */
package com.dradevo.pref_manager

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.auth0.android.jwt.JWT
import net.openid.appauth.AuthState
import org.json.JSONException

class PrefManager (private  var context:Context) {

    companion object{

        const val DEFAULT_ROOT_URL = "https://api.fleetapp.example/"
        const val DEFAULT_IDENTITY_SERVER_URL = "https://id.fleetapp.example/"
        const val DEFAULT_REDIRECT_URL = "com.fleetapp.id:/oauth2redirect"

    }


    // Stores the token's expiry (0 when there is no token); a token without an expiry date throws
    private fun setTokenExpiryTime(api_authorization:String){

        // Declared nullable because expiresAt may be missing, and a null value makes set throw
        // rather than write anything.
        var expiry: Long? = null

        if (api_authorization.isNotEmpty()){
             // The token is decoded, not verified. time is milliseconds since the epoch. A
             // malformed token makes the JWT constructor throw, and store_API_Authorization
             // catches that after the token itself is already committed.
             expiry = JWT(api_authorization).expiresAt?.time

        }else{
            // An empty token writes 0 rather than removing the key, so tokenExpiryTime then
            // returns 0 instead of its current-time fallback.
            expiry = 0L
        }


        // The expiry goes to the default preferences file, not the API_AUTHORIZATION file that
        // holds the token. Because the value is a Long at runtime, set calls putLong.
        PreferenceManager.getDefaultSharedPreferences(context)
            .set("TokenExpiryTime", expiry)


    }

    fun getIdentityServerUrl(): String {

        // The default is non-null, so getString falls back to DEFAULT_IDENTITY_SERVER_URL when the
        // key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IDENTITY_SERVER", DEFAULT_IDENTITY_SERVER_URL)!!

    }

    fun setIdentityServerUrl(identityServerUrl: String){

        PreferenceManager.getDefaultSharedPreferences(this.context).edit()
            .putString("IDENTITY_SERVER",identityServerUrl).apply()

    }

    fun getRootUrl(): String {

        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("ROOT_URL", DEFAULT_ROOT_URL)!!

    }

    fun getRedirectUrl(): String {

        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("REDIRECT_URL", DEFAULT_REDIRECT_URL)!!

    }

    fun setRootUrl(rootUrl: String){

        PreferenceManager.getDefaultSharedPreferences(this.context).edit()
            .putString("ROOT_URL",rootUrl).apply()

    }

    fun setRedirectUrl(redirectUrl: String){

        PreferenceManager.getDefaultSharedPreferences(this.context).edit()
            .putString("REDIRECT_URL",redirectUrl).apply()

    }

    /**
     * Each read deserializes a new AuthState, so changes made to a returned object are not stored
     * until saveAuthState is called.
     */
    val authState: AuthState? get() {

        var savedAuthState = PreferenceManager.getDefaultSharedPreferences(context).getString("AuthState", null)

        try {
            // Gives null when nothing was saved or the saved JSON throws JSONException. The saved
            // string is the one written by jsonSerializeString() in saveAuthState.
            return if(savedAuthState != null) AuthState.jsonDeserialize(savedAuthState) else null
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    fun saveAuthState(authState: AuthState){
        // apply writes to disk asynchronously, and each call overwrites the previous serialized
        // state.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AuthState", authState.jsonSerializeString()).apply()
    }

    /**
     * Before any token is stored this returns the time of the read itself. For example, a read at
     * millisecond 5000 returns 5000, so the value follows the clock until an expiry is written.
     */
    val tokenExpiryTime: Long get() {

        return PreferenceManager.getDefaultSharedPreferences(context)
            .getLong("TokenExpiryTime", System.currentTimeMillis())

    }


    private inline fun <T> SharedPreferences.set(key: String, value: T) {
        // The runtime type of value picks the put method. A null value or any other type throws
        // NoWhenBranchMatchedException, and nothing is written.
        when (value) {
            is Boolean -> edit().putBoolean(key, value)
            is String -> edit().putString(key, value)
            is Float -> edit().putFloat(key, value)
            is Long -> edit().putLong(key, value)
            is Int -> edit().putInt(key, value)
            else -> throw NoWhenBranchMatchedException()
        }.apply()
    }

    /**
     * The runtime type of default picks the getter, and the result is cast back to T. A null
     * default throws NoWhenBranchMatchedException.
     */
    private inline fun <reified T> SharedPreferences.get(key: String, default: T) : T {
        return when (default) {
            is Boolean -> getBoolean(key, default) as T
            is String -> getString(key, default) as T
            is Float -> getFloat(key, default) as T
            is Long -> getLong(key, default) as T
            is Int -> getInt(key, default) as T
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Reads the separate API_AUTHORIZATION file and returns an empty string when no token has been
     * stored.
     */
    fun get_API_Authorization() :String?{
        return getSharedPrefFor_API_Authorization().getString("AUTHORIZATION", "")
    }

    fun getSharedPrefFor_API_Authorization() : SharedPreferences {
        return context.getSharedPreferences("API_AUTHORIZATION", Context.MODE_PRIVATE)
    }

    /**
     * Any exception is printed and swallowed. If decoding fails, the new token stays stored while
     * TokenExpiryTime keeps its previous value.
     */
    fun store_API_Authorization(api_authorization: String){

        try {
            val sharedPreferences = getSharedPrefFor_API_Authorization()
            val editor = sharedPreferences.edit()
            editor.putString("AUTHORIZATION", api_authorization)
            // commit writes synchronously, so the token is on disk before the expiry is derived
            // from it.
            editor.commit()
            setTokenExpiryTime(api_authorization)
        }catch (ex : Exception){
            ex.printStackTrace()
        }

    }

    /**
     * Returns false until saveToNot_Show_OnBoard_Img runs, and nothing in this class sets the flag
     * back to false.
     */
    fun isOnBoardImg_AlreadyShown() : Boolean {
        var sharedPreferences = context.getSharedPreferences("ShowOnBoard_IMG", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("Already_Shown", false)
    }

    fun saveToNot_Show_OnBoard_Img() {
        var sharedPreferences = context.getSharedPreferences("ShowOnBoard_IMG", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("Already_Shown", true)
        editor.commit()
    }

    /**
     * Returns 0 when no status has been stored in the Current_Status file.
     */
    fun getCurrentStatus(): Int {
        var sharedPreferences = context.getSharedPreferences("Current_Status", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("Status_Code",0)
    }

    fun setCurrentStatus(Status_Code: Int) {
        var sharedPreferences = context.getSharedPreferences("Current_Status", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("Status_Code", Status_Code)
        editor.commit()
    }

    // Whether logging is switched on
    fun getHasLoggingOnOff(): Boolean {

        // Logging counts as off until setLoggingOnOff writes a value.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("HAS_LOGGING_ON", false)

    }

    fun setLoggingOnOff(loggingOn : Boolean) {
         PreferenceManager.getDefaultSharedPreferences(context).edit()
             .putBoolean("HAS_LOGGING_ON",loggingOn).apply()
    }

    // Whether an active link is flagged
    val hasActiveLink: Boolean get() {

        // Returns false until setActiveLink writes a value.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("HAS_ACTIVE_LINK", false)

    }

    fun setActiveLink(activeLink : Boolean) {
         PreferenceManager.getDefaultSharedPreferences(context).edit()
             .putBoolean("HAS_ACTIVE_LINK",activeLink).apply()
    }

    // Trip date

    fun setTripDate(date:String){
        PreferenceManager.getDefaultSharedPreferences(context).edit()
             .putString("TRIP_DATE",date).apply()
    }

    fun getTripDate(): String {

        // Returns an empty string when no trip date has been set.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("TRIP_DATE","")!!
    }

    fun setFailedImageData(imgData:String){
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("FailedImage",imgData).apply()
    }

    /**
     * Returns an empty string when no failed image data is stored.
     */
    fun getFailedImageData(): String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("FailedImage","")!!
    }

    fun setSyncProcessing(status:Boolean){
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("isSyncing",status).apply()
    }

    /**
     * Returns false until setSyncProcessing writes a value. Because the setter uses apply, the
     * disk write happens asynchronously.
     */
    val syncProcessing: Boolean get() {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("isSyncing",false)
    }

    val trackingLinkCount: Int get() {

        // Returns 0 until setTrackingLinkCount writes a value.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("TrackingLinkCount", 0)

    }

    fun setTrackingLinkCount(count : Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("TrackingLinkCount",count).apply()
    }


    val unassignedStopShipmentBadgeCount: Int get() {

        // Returns 0 until setUnassignedStopShipmentBadgeCount writes a value.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("UnassignedStopShipmentBadgeCount", 0)

    }

    fun setUnassignedStopShipmentBadgeCount(count : Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("UnassignedStopShipmentBadgeCount",count).apply()
    }

}
