/*
 * Runs the home screen. onCreate inflates the layout, sizes the play button as a fraction of the
 * screen and wires its click listener. onStart shows the stored coin count, and onResume loads a
 * banner ad. goToSettings builds a settings popup: it reads the vibration and sound flags, paints
 * each toggle with setToggleState, sizes the parts from the screen's pixel dimensions and disables
 * the home icons while the popup is shown. goToRule opens GameRules.
 */
package com.mivolor.sequence

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.board.tasks.MultiClickListener
import app.board.tasks.PopupDismissListener
import app.board.tasks.SettingsToggleListener
import bindings.SettingsScreenBinding
import com.mivolor.oneeyedjack.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import databinding.HomeScreenBinding
import databinding.SettingsBinding
import game.cards.FeedbackPlayer

class HomeScreen : AppCompatActivity() {

    /**
     * Assigned in onCreate. goToSettings and onStart read it, so they must not run before onCreate
     * or the lateinit access throws.
     */
    lateinit var binding: HomeScreenBinding

    var gameSound: FeedbackPlayer? = null

    fun goToRule(view: View) {
        val intent = Intent(this, GameRules::class.java)
        startActivity(intent)
    }

    fun goToSettings(view: View) {
        val dialBind=SettingsBinding.inflate(layoutInflater)
        val sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
        val isVibration = sharedPreferences.getBoolean("BOOLEAN_KEY_VIBRATION", true)
        val isSound = sharedPreferences.getBoolean("BOOLEAN_KEY_SOUND", true)
        val editor = sharedPreferences.edit()
        // A missing key defaults to true, so on first launch both toggles show as on.
        if (isVibration) {
            setToggleState(this, dialBind.vibrationToggleButton,true)
        } else {
            setToggleState(this, dialBind.vibrationToggleButton,false)
        }
        if (isSound) {
            setToggleState(this, dialBind.soundToggleButton,true)
        } else {
            setToggleState(this, dialBind.soundToggleButton,false)
        }
        // The two listeners share one SettingsScreenBinding and one editor. Only the trailing 0 or
        // 1 differs between the vibration and sound listeners.
        val screenBinding = SettingsScreenBinding(dialBind)
        dialBind.vibrationToggleButton.setOnClickListener(SettingsToggleListener(screenBinding, this, editor, 0))
        dialBind.soundToggleButton.setOnClickListener(SettingsToggleListener(screenBinding, this, editor, 1))

        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // These width and height values size the PopupWindow below. On a 1080x2340 screen the
        // popup is 972x1170 px.
        val panelParams = dialBind.panel.layoutParams
        panelParams.width = (screenWidth * (9.0 / 10.0)).toInt()
        panelParams.height = (screenHeight * (5.0 / 10.0)).toInt()

        val bannerParams = dialBind.banner.layoutParams
        // Width is 80% and height 20% of the screen, so 864x468 px on 1080x2340.
        bannerParams.width = (screenWidth * (8.0 / 10.0)).toInt()
        bannerParams.height = (screenHeight * (2.0 / 10.0)).toInt()
        dialBind.banner.layoutParams=bannerParams

        // One params object is given to both toggles, so they share a width of 16% of the screen:
        // 172.8 truncates to 172 px on a 1080-wide screen.
        val toggleParams=dialBind.vibrationToggleButton.layoutParams
        toggleParams.width=(screenWidth * (16.0/100.0)).toInt()

        dialBind.vibrationToggleButton.layoutParams=toggleParams
        dialBind.soundToggleButton.layoutParams=toggleParams

        val l1=dialBind.leftIcon.layoutParams
        val l2=dialBind.centerIcon.layoutParams
        val l3=dialBind.rightIcon.layoutParams

        // Width and height scale separately, so the icons are not square on a non-square screen.
        // For example, the left icon is 108x234 px on 1080x2340.
        l1.width = ( screenWidth * (10.0/100.0)).toInt()

        l1.height = ( screenHeight * (10.0/100.0)).toInt()

        l2.width = ( screenWidth * (8.0/100.0)).toInt()

        l2.height = ( screenHeight * (8.0/100.0)).toInt()

        l3.width = ( screenWidth * (8.0/100.0)).toInt()

        l3.height = ( screenHeight * (8.0/100.0)).toInt()

        dialBind.leftIcon.layoutParams=l1
        dialBind.centerIcon.layoutParams=l2
        dialBind.rightIcon.layoutParams=l3
        // The final false makes the popup non-focusable.
        val popupWindow = PopupWindow(dialBind.root, panelParams.width, panelParams.height, false)

        popupWindow.isOutsideTouchable = false
        // Both home icons stop taking clicks while the popup is up, so a second settings popup
        // cannot be opened over it.
        binding.gameRulesIcon.isClickable = false
        binding.gameRulesIcon.isFocusable = false
        binding.settingsIcon.isClickable = false
        binding.settingsIcon.isFocusable = false
        val sdk=Build.VERSION.SDK_INT
        popupWindow.elevation = 10.0f
        // PopupWindow transitions need API 23, so older devices show the popup with no slide. On
        // newer ones it enters from the top and leaves toward the bottom.
        if (sdk>=Build.VERSION_CODES.M) {
            var slideIn=Slide()
            slideIn.slideEdge=Gravity.TOP
            popupWindow.enterTransition=slideIn
            val slideOut=Slide()
            slideOut.slideEdge=Gravity.BOTTOM
            popupWindow.exitTransition=slideOut
        }
        popupWindow.showAtLocation(binding.root,Gravity.CENTER_HORIZONTAL,0,0)
        dialBind.closeButton.setOnClickListener(PopupDismissListener(this, popupWindow))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this)

        binding = HomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val params = binding.playNowButton.layoutParams
        // The button is 80% of the width and 16% of the height, so 864x374 px on 1080x2340 after
        // toInt truncates 374.4.
        params.width = (screenWidth * (8.0 / 10.0)).toInt()
        params.height = (screenHeight * (16.0 / 100.0)).toInt()
        binding.playNowButton.layoutParams = params


        // This is the same view as binding.playNowButton, looked up again by id.
        val startButton = findViewById<Button>(R.id.play_now_button)
        startButton.setOnClickListener(MultiClickListener(2, this))
        gameSound = FeedbackPlayer(this)
    }

    override fun onStart() {
        super.onStart()
        // Coins are kept as a string. A missing key displays "0". Because this runs on every
        // start, the count refreshes when the user returns from another screen.
        val sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
        val coins = sharedPreferences.getString("STRING_KEY_COIN", null)
        if (coins == null) {
            binding.coinsTv.text = "0"
        } else {
            binding.coinsTv.text = coins
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh request is built on every resume.
        var adRequest=AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * The boolean is written to the tag before the drawable is swapped, so the tag matches the
         * on or off image.
         */
        fun setToggleState(context: Context, imageView: ImageView, state: Boolean) {
            imageView.tag=state
            if (state)
                imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.on_button))
            else
                imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.off_button))
        }
    }
}
