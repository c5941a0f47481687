/*
 * Builds the rows of a note list. Each row binds a Notes object through data binding, then fills
 * in the type badge, an optional profile picture, a strip of photo thumbnails and a strip of
 * document icons, with child views inflated at bind time. Thumbnails load through Picasso. When an
 * online load fails, the row's position goes into loadingImageSet and reloadUnloadedImage starts a
 * main-thread loop that re-binds those rows until the loads succeed; reset clears the set and
 * cancels the loop. The companion functions act as data-binding adapters and pass thumbnail clicks
 * to the onImageClick callback given by the owner.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.databinding.NotesItemLayoutBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.PhotoUrl
import com.dradevo.sync_adapter.tables.Notes
import com.dradevo.utility.FileUtils
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.Time_Utils
import de.hdodenhof.circleimageview.CircleImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

/**
 * Used for displaying all notes for a stops
 */
class NotesRecyclerViewAdapter(private val onImageClick: (imgUrl: String?) -> Unit,
                               private var notes: ArrayList<Notes> = ArrayList())
    :RecyclerView.Adapter<NotesRecyclerViewAdapter.ViewHolder>(){


    @SuppressLint("StaticFieldLeak")
    inner class ViewHolder(val binding: NotesItemLayoutBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Rebuilds the thumbnail strip for one row. removeAllViews runs first because a recycled
     * holder would otherwise keep the previous note's thumbnails. position is the value queued in
     * loadingImageSet on failure, so the retry loop can re-bind this row.
     */
    private fun noteImage(@SuppressLint("StaticFieldLeak") imageView: LinearLayoutCompat, photoUrls: List<PhotoUrl>?, position: Int) {
        imageView.removeAllViews()
        /**
         * One width from R.dimen.image_width at full height, shared by every thumbnail in the
         * strip.
         */
        val lp = ConstraintLayout.LayoutParams(imageView.context.resources.getDimension(R.dimen.image_width).toInt(),
                ConstraintLayout.LayoutParams.MATCH_PARENT)
        photoUrls?.forEachIndexed { _, photoUrl ->
            val view = LayoutInflater.from(imageView.context).inflate(R.layout.notes_image_layout, null)
            val image_view = view.findViewById<AppCompatImageView>(R.id.image_view)
            val text_view_place_holder = view.findViewById<AppCompatTextView>(R.id.text_view_place_holder)
            view.layoutParams = lp
            // The placeholder stays visible until a load path hides it, so a PhotoUrl with a null
            // thumbnailUrl keeps showing it.
            text_view_place_holder.visibility = View.VISIBLE
            photoUrl.thumbnailUrl?.let { photoUrl ->
                if(photoUrl.startsWith(prefix = "http",true)){
                    if (Internet_ConnectivityReceiver.isConnected) {
                        Picasso.get().load(photoUrl).into(image_view, object : Callback {
                            override fun onSuccess() {
                                text_view_place_holder.visibility = View.GONE
                                if (loadingImageSet.contains(position)) loadingImageSet.remove(position)
                            }
                            // A failure hides the placeholder and queues the position. Only a
                            // failure while no loop is running starts the retry loop, because
                            // loadingStarted stays true while the loop is scheduled.
                            override fun onError(e: Exception) {
                                text_view_place_holder.visibility = View.GONE
                                loadingImageSet.add(position)
                                if (!loadingStarted) {
                                    reloadUnloadedImage()
                                }
                            }
                        })
                    } else {
                        // When offline, the load is requested at high priority with no callback.
                        // The placeholder is hidden at once, and a failure on this path is not
                        // queued for retry.
                        val requestCreator = Picasso.get().load(photoUrl)
                        requestCreator.priority(Picasso.Priority.HIGH)
                        requestCreator.into(image_view, null)
                        text_view_place_holder.visibility = View.GONE
                    }
                }else{
                    val src = File(photoUrl)
                    Picasso.get().load(src).into(image_view, null)
                    text_view_place_holder.visibility = View.GONE
                }

            }
            // The click passes the whole PhotoUrl, so the callback gets its photoUrl field, not
            // the thumbnail URL shown here.
            image_view.setOnClickListener { onNoteImageClick(this, photoUrl, it) }
            imageView.addView(view)
        }

    }

    /**
     * Rebuilds the document strip in the same way as noteImage, but shows a type icon instead of
     * loading content. A view is added only for entries with a non-null photoUrl, and position is
     * not used.
     */
    private fun noteDocuments(@SuppressLint("StaticFieldLeak") documentLayout: LinearLayoutCompat, documentUrls: List<PhotoUrl>?, position: Int){
        documentLayout.removeAllViews()
        val lp = ConstraintLayout.LayoutParams(documentLayout.context.resources.getDimension(R.dimen.image_width).toInt(),
                ConstraintLayout.LayoutParams.MATCH_PARENT)
        documentUrls?.forEachIndexed { index, documentUrl ->
            val view = LayoutInflater.from(documentLayout.context).inflate(R.layout.notes_image_layout, null)
            val image_view = view.findViewById<AppCompatImageView>(R.id.image_view)
            val text_view_place_holder = view.findViewById<View>(R.id.text_view_place_holder)
            view.layoutParams = lp
            text_view_place_holder.visibility = View.GONE
            documentUrl.photoUrl?.let { documentUrl ->
                if(documentUrl.startsWith("http",true)){
                    // The type comes from photoName, not from the URL. IMAGE and DOC both show the
                    // doc icon. For an unlisted type or a non-http URL, no icon is set.
                    when(FileUtils.getFileType(documentUrls[index].photoName)){
                        FileUtils.FileType.IMAGE,
                        FileUtils.FileType.DOC -> {
                            image_view.setImageResource(R.drawable.doc)
                        }
                        FileUtils.FileType.PDF -> {
                            image_view.setImageResource(R.drawable.pdf)
                        }
                        FileUtils.FileType.WORD -> {
                            image_view.setImageResource(R.drawable.word)
                        }
                        FileUtils.FileType.XLS -> {
                            image_view.setImageResource(R.drawable.excel)
                        }
                        FileUtils.FileType.CSV -> {
                            image_view.setImageResource(R.drawable.csv)
                        }
                    }
                }

                // Open the document in an external viewer, if one is available
                image_view.setOnClickListener {
                    val shareIntent = Intent(Intent.ACTION_VIEW, Uri.parse(documentUrls[index].photoUrl))
                    // Checking for a handler first means a URL that no installed app can open is
                    // ignored instead of throwing ActivityNotFoundException.
                    if (shareIntent.resolveActivity(documentLayout.context.packageManager) != null) {
                        documentLayout.context.startActivity(shareIntent)
                    }
                }
                documentLayout.addView(view)
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    private var taskCallback : Runnable? = null
    private var mainHandler : Handler? = null
    /**
     * True while a retry loop is scheduled, so a second failure does not start a second loop.
     */
    var loadingStarted : Boolean = false
    /**
     * Adapter positions whose network thumbnail failed. onSuccess removes a position, and the loop
     * stops once the set is empty.
     */
    var loadingImageSet : MutableSet<Int> = mutableSetOf()

    /**
     * Set only by setNotes. The same URL is shown on every row; when it is null the profile view
     * is made INVISIBLE, so the row keeps its space.
     */
    private var userProfileUrl: String? = null

    fun addNotes(note: Notes) {
        this.notes.add(note)
        // notifyDataSetChanged re-binds every row, not only the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return notes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val note = notes[position]
        // Assigning the binding variable lets the layout's own expressions, such as the date,
        // barcode and profile adapters below, run for this note.
        holder.binding.notes = note
        userProfileUrl?.let{ url->
            holder.binding.profileImage.visibility = View.VISIBLE
            noteImageSrc(holder.binding.profileImage, url )
        }?: run{
            holder.binding.profileImage.visibility = View.INVISIBLE
        }

        noteType(holder.binding.textViewNotesType, note.type)
        noteImage(holder.binding.layoutImages, note.photoUrls, position)
        noteDocuments(holder.binding.layoutDoc, note.documentUrls,position )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NotesItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun setNotes(noteList: List<Notes>, userProfileUrl: String?) {
        // The given list itself becomes the backing list, so later addNotes calls also add to the
        // caller's list.
        this.notes = noteList as ArrayList<Notes>
        this.userProfileUrl = userProfileUrl
        notifyDataSetChanged()
    }

    /**
     * Reload all unloaded image
     */
    fun reloadUnloadedImage(){
        // Every 10 s this re-binds each failed row until the set is empty, then stops. An
        // exception also stops it, because nothing reposts from the catch. loadingStarted is
        // cleared when the set runs empty, so a later failure starts a new loop.
        loadingStarted = true
        // Each call creates a fresh Handler and Runnable. The fields then point to the newest
        // ones, and those are what reset cancels.
        mainHandler = Handler(Looper.getMainLooper())
        taskCallback = object: Runnable {
            override fun run() {
                try{
                    if (loadingImageSet.isNotEmpty()) {
                        for ((_, integer) in loadingImageSet.withIndex()) {
                            // notifyItemChanged re-runs onBindViewHolder, and through it
                            // noteImage, for each queued position. A successful load then drops
                            // that position from the set.
                            notifyItemChanged(integer)
                        }
                        mainHandler?.postDelayed(this,10000)
                    }else{
                        mainHandler?.removeCallbacks(this)
                        loadingStarted = false
                    }
                }catch(exception: Exception){
                    exception.printStackTrace()
                }
            }
        }
        mainHandler?.post(taskCallback!!)
    }

    /**
     * Replaces the failed-position set, clears the flag and removes the pending retry, so no more
     * re-binds are posted. A later failure starts a new loop.
     */
    fun reset(){
        loadingImageSet = mutableSetOf()
        loadingStarted = false
        taskCallback?.let {
            mainHandler?.removeCallbacks(it)
        }
    }

    companion object{

        @JvmStatic
        fun onNoteImageClick(adapter: NotesRecyclerViewAdapter, photoUrl: PhotoUrl, view: View?) {
            // Forwards the full-size photoUrl, which may be null, to the constructor callback;
            // view is not used.
            adapter.onImageClick(photoUrl.photoUrl)
        }

        /**
         * For type of notes
         */
        @JvmStatic
        @BindingAdapter(value = ["bind:noteType"])
        fun noteType(@SuppressLint("StaticFieldLeak") textView: AppCompatTextView, type: String?) {
            // The cast requires the badge background to be a GradientDrawable; any other
            // background throws ClassCastException here.
            val drawable: GradientDrawable = textView.background as GradientDrawable
            type?.let{
                // An empty type sets neither text nor colour, so the badge keeps whatever it
                // showed before. A null type only changes the colour and leaves the text
                // untouched.
                if(type.isNotEmpty()) {
                    textView.text = type
                    // Prefixes are tested in order and ignoring case, and the first match wins.
                    // "Incoming" and "Email" share a colour, as do "Stop" and "Photo"; any other
                    // prefix gets the else colour.
                    when {
                        type.startsWith("Stop", true) -> {
                            drawable.setColor(Color.parseColor("#c2907f"))
                        } type.startsWith("Photo", true) -> {
                            drawable.setColor(Color.parseColor("#c2907f"))
                        } type.startsWith("Shipment",true) -> {
                            drawable.setColor(Color.parseColor("#384553"))
                        } type.startsWith("Lead", true) -> {
                            drawable.setColor(Color.parseColor("#4ed2ff"))
                        } type.startsWith("Proof", true) -> {
                            drawable.setColor(Color.parseColor("#4ed2ff"))
                        } type.startsWith("Outgoing", true) -> {
                            drawable.setColor(Color.parseColor("#0bda8e"))
                        } type.startsWith("Incoming", true) ||
                                type.startsWith("Email", true) -> {
                            drawable.setColor(Color.parseColor("#2b93ff"))
                        } type.startsWith("Feedback",true) -> {
                            drawable.setColor(Color.parseColor("#ff5245"))
                        } type.startsWith("Enquiry",true) -> {
                            drawable.setColor(Color.parseColor("#4ed2ff"))
                        } type.startsWith("Other",true) -> {
                            drawable.setColor(Color.parseColor("#ff5245"))
                        } else ->
                            drawable.setColor(Color.parseColor("#ff5245"))
                    }
                }

            }?:run{
                // A null type gets the same colour as the "Stop" prefix.
                drawable.setColor(Color.parseColor("#c2907f"))
            }

        }

        @JvmStatic
        @BindingAdapter(value = ["bind:dateTimeText"])
        fun noteDate(@SuppressLint("StaticFieldLeak") textView: AppCompatTextView, date:String?){
            // A null date leaves the previous text in place.
            date?.let {
                textView.text = Time_Utils.convertDateFormatForNote(date)
            }
        }


        @JvmStatic
        @BindingAdapter(value = ["bind:profileImage"])
        fun noteImageSrc(@SuppressLint("StaticFieldLeak") view: CircleImageView, profile_image: String?) {
            profile_image?.let {
                // fit() scales to the view's measured size and centerCrop fills the circle. A null
                // URL loads nothing and keeps the current image.
                Picasso.get().load(profile_image).fit().centerCrop().into(view, null)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bind:barcode"])
        fun noteBarcode(@SuppressLint("StaticFieldLeak") textView: AppCompatTextView, barcodeList: List<Barcode>?) {
            barcodeList?.let {
                // Each barcode goes on its own line, followed by ", " and its note when the note
                // is not empty, with no newline after the last one. For A1 with note "" and B2
                // with note "fragile", the text is "A1\nB2, fragile". A null list leaves the text
                // unchanged.
                val stringBuilder = StringBuilder()
                for ((index, barcode) in barcodeList.withIndex()) {
                    stringBuilder.append(barcode.barcode)
                    if (barcode.note.isNotEmpty()) {
                        stringBuilder.append(", ")
                        stringBuilder.append(barcode.note)
                    }
                    if(barcodeList.size-1 != index) stringBuilder.append("\n")
                }
                textView.text = stringBuilder.toString()
            }

        }
    }

}
