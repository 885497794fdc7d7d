/*
 * Lets the user pick a site belonging to a location and returns the chosen site's id and name to
 * the calling screen. On creation it reads the location id from the launching intent and fetches
 * that location's sites once, keeping them in memory. Each keystroke filters that list by name and
 * hands the matches to the nested adapter. Tapping a row sets an OK result and finishes. A message
 * view and the list are never shown together; showMessage hides the list, and filterSites shows it
 * again when there are matches.
 */
package com.zenvoto.myrisksecureapp.ui.custom

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvoto.myrisksecureapp.R
import com.zenvoto.myrisksecureapp.api.ApiService
import com.zenvoto.myrisksecureapp.model.Site
import com.zenvoto.myrisksecureapp.network.ApiClientFactory
import com.zenvoto.myrisksecureapp.session.AppPreferences
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SitePickerActivity : AppCompatActivity() {

    private lateinit var mSearchText: EditText
    private lateinit var mBackButton: ImageView
    private lateinit var mClearButton: ImageView
    private lateinit var mMessageTextView: TextView
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Stays -1 when the launching intent carries no "location_id", which loadSites treats as no
     * location chosen.
     */
    private var locationId: Int = -1

    /**
     * Full site list from the server; it stays empty unless a 200 reply has a non-empty body.
     */
    private var sites = listOf<Site>()
    /**
     * Current matches, which also back the adapter rows and are indexed by the click handler.
     */
    private var filteredSites = mutableListOf<Site>()

    private lateinit var mService: ApiService
    private lateinit var yourPreference: AppPreferences
    private lateinit var mProgressIndicator: LoadingDialog2

    private lateinit var mAdapter: SiteAdapter

    /**
     * Case-insensitive substring match: the query "nor" matches "North Yard" because both sides
     * are lowercased first. An empty query matches every site, so deleting the search text brings
     * back the full list.
     */
    private fun filterSites(query: String) {
        filteredSites = sites.filter {
            it.siteName.lowercase().contains(query.lowercase())
        }.toMutableList()

        if (filteredSites.isEmpty()) {
            showMessage("No Results Found")
        } else {
            mMessageTextView.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            mAdapter.updateSites(filteredSites)
        }
    }

    /**
     * Needs initViews to have run first, since it uses the service, the preferences, the progress
     * dialog and locationId.
     */
    private fun loadSites() {
        if (locationId == -1) {
            showMessage("Location Not Selected")
            showToast("Location Not Selected")
            return
        }

        mProgressIndicator.show(this, "Please Wait...")
        // The token is read from preferences on each call. The request runs asynchronously, so the
        // list stays empty until the reply arrives.
        mService.getSitesList(yourPreference.getString("Token"), locationId)
            .enqueue(object : Callback<List<Site>> {
                override fun onResponse(
                    call: Call<List<Site>>,
                    response: Response<List<Site>>
                ) {
                    mProgressIndicator.dismiss()
                    // A code other than 200 or 204 is reported to the user as an error.
                    if (response.code() == 200) {
                        val body = response.body()
                        // An empty 200 body is shown the same way as a 204.
                        if (body != null && body.isNotEmpty()) {
                            sites = body
                            showMessage("Enter a keyword to search..")
                        } else {
                            showMessage("No Site's Found")
                        }
                    } else if (response.code() == 204) {
                        showMessage("No Site's Found")
                    } else {
                        showToast("Something went wrong. \n${response.code()}")
                        showMessage("Something went wrong. \n${response.code()}")
                    }
                }

                // Network or parsing failures land here rather than in onResponse, so the dialog
                // must be dismissed in both paths.
                override fun onFailure(call: Call<List<Site>>, t: Throwable) {
                    mProgressIndicator.dismiss()
                    showToast("Something went wrong. \n${t.message}")
                    showMessage("Something went wrong. \n${t.message}")
                }
            })
    }

    private fun initViews() {
        mSearchText = findViewById(R.id.picker_search_et)
        mBackButton = findViewById(R.id.picker_back_btn)
        mClearButton = findViewById(R.id.picker_clear_search)
        mMessageTextView = findViewById(R.id.picker_message_tv)
        mRecyclerView = findViewById(R.id.picker_recycler)
        mSearchText.hint = "Please type in the site name"


        mService = ApiClientFactory.getService(this)
        yourPreference = AppPreferences.getInstance(this)
        mProgressIndicator = LoadingDialog2(this)

        locationId = intent.getIntExtra("location_id", -1)
        // Filters on every change; only onTextChanged does anything.
        mSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterSites(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mBackButton.setOnClickListener {
            onBackPressed()
        }
        // Clearing the text first fires the watcher with an empty query; the prompt is then shown,
        // which hides the list.
        mClearButton.setOnClickListener {
            mSearchText.text.clear()
            filteredSites.clear()
            showMessage("Enter a keyword to search..")
        }

        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter starts on the empty filteredSites and is only given rows when filterSites
        // finds matches.
        mAdapter = SiteAdapter(filteredSites, object : OnSiteClickListener {
            override fun onSiteSelected(position: Int) {
                val resultIntent = Intent()
                // The id is sent as a string, so the receiver must read it with getStringExtra.
                resultIntent.putExtra("site_id", filteredSites[position].siteId.toString())
                resultIntent.putExtra("site_name", filteredSites[position].siteName)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        })
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Hides the list and shows only the text.
     */
    private fun showMessage(message: String) {
        mRecyclerView.visibility = View.GONE
        mMessageTextView.visibility = View.VISIBLE
        mMessageTextView.text = message
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Views and services must be set up before the fetch starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_site_picker)
        initViews()
        loadSites()
    }

    /**
     * Displays whatever list it was last given and reports taps by row position only.
     */
    class SiteAdapter(
        private var siteList: List<Site>,
        val listener: OnSiteClickListener
    ) : RecyclerView.Adapter<SiteAdapter.SiteViewHolder>() {

        /**
         * Swaps the list reference and redraws every row, because no diff is computed.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateSites(siteList: List<Site>) {
            this.siteList = siteList
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_location_site_item, parent, false)
            return SiteViewHolder(view)
        }

        override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
            holder.titleTextView.text = siteList[position].siteName
            // The position is captured when the row is bound. The full redraw in updateSites
            // rebinds rows, so a tap maps to the current list.
            holder.rootView.setOnClickListener {
                listener.onSiteSelected(position)
            }
        }

        override fun getItemCount(): Int = siteList.size

        /**
         * The row layout must contain a LinearLayout with id root_view and a TextView with id
         * title_text.
         */
        class SiteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: LinearLayout = itemView.findViewById(R.id.root_view)
            val titleTextView: TextView = itemView.findViewById(R.id.title_text)
        }
    }

    interface OnSiteClickListener {
        /**
         * The position refers to the list the adapter currently shows.
         */
        fun onSiteSelected(position: Int)
    }
}
