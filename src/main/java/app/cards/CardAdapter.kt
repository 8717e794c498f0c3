/*
 * Turns a list of Card objects into grid cells for an Android BaseAdapter. getView inflates a cell
 * or reuses one, and sizes its image, chip and two GIF views as fractions of the screen. It then
 * loads the card image with Glide and sets the chip, animation and alpha from the card's flags and
 * from CardDeck's static cardSelected and lineWon flags. Every cell's click goes to the one shared
 * MultiClickListener, with its position stored as a tag. Delayed work runs on Handlers; for
 * example, DeferredTask kind 7 later hides the red animation and clears highlighted.
 */
package app.cards

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import app.board.tasks.ImageTarget
import app.board.tasks.MultiClickListener
import app.tasks.DeferredTask
import com.mivolor.oneeyedjack.R
import com.bumptech.glide.Glide
import game.cards.Card
import game.cards.CardDeck
import pl.droidsonroids.gif.GifImageView
import kotlin.jvm.internal.Ref

public class CardAdapter(
    public val context: Context,
    public val cards: ArrayList<Card>,
    public val clickListener: MultiClickListener,
) :

    BaseAdapter() {
    /**
     * The Glide target size is 9% of screen width by 7% of screen height, read once at
     * construction; for example, 1080x1920 gives 97x134 px.
     */
    public val cardWidth: Int
    public val cardHeight: Int
    /**
     * getView sets this true when a locked card starts its yellow animation, and this class never
     * resets it.
     */
    public var chipPending: Boolean

    init {
        val displayMetrics = context.getResources().getDisplayMetrics()
        cardWidth = (displayMetrics!!.widthPixels * 0.09).toInt()
        cardHeight = (displayMetrics!!.heightPixels * 0.07).toInt()
        chipPending = false
    }
    public companion object {
        @JvmField
        public final val NO_SELECTION: Int = 0
    }
    /**
     * Position 13 posts nothing. Any other position posts ChipAnimationTask 300 ms later on a
     * Handler bound to the calling thread's looper, with position and showRedAnim passed in Ref
     * holders.
     */
    public fun showChipAnimation(position: Int, animView: View?, showRedAnim: Boolean) {
        val handler = Handler()
        val tagHolder = Ref.IntRef()
        tagHolder.element = position

        val insideHolder = Ref.BooleanRef()
        insideHolder.element = showRedAnim

        if (position == 13) {
            return
        } else {
            handler.postDelayed(ChipAnimationTask(showRedAnim, insideHolder, this, animView, tagHolder), 300)
        }
    }

    /**
     * animView must be non-null. Used shows the used-card border over yellow, while unused clears
     * the border over white, and both reset the border size.
     */
    public fun setCardUsed(animView: View?, used: Boolean) {

        val cBorder = animView!!.findViewById<ImageView>(R.id.card_boder)
        val cFromBackground = animView.findViewById<RelativeLayout>(R.id.relative_layout)

        if (used) {

            cBorder.layoutParams = buildBorderParams()
            cBorder.setImageDrawable(context.getResources().getDrawable(R.drawable.card_used_background))
            cFromBackground.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        } else {

            cBorder.layoutParams = buildBorderParams()
            cBorder.setImageDrawable(null)
            cFromBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    /**
     * The size is 9% of width by 6.5% of height, centred; for example, 1080x1920 gives 97x124,
     * shorter than the 134 px Glide target.
     */
    public fun buildBorderParams(): RelativeLayout.LayoutParams {
        val displayMetrics = context.getResources().getDisplayMetrics()
        val layoutParams = RelativeLayout.LayoutParams(
            (displayMetrics!!.widthPixels * 0.09).toInt(),
            (displayMetrics!!.heightPixels * 0.065).toInt()
        )

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        return layoutParams;
    }

    /**
     * The square side is 9.3% of screen width, so a width of 1080 gives 100 px.
     */
    public fun buildChipAnimParams(): RelativeLayout.LayoutParams {
        val displayMetrics = context.getResources().getDisplayMetrics()

        val animSize = (displayMetrics!!.widthPixels * 0.093).toInt()

        val layoutParams = RelativeLayout.LayoutParams(
            animSize,
            animSize
        )

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        return layoutParams;
    }

    override fun getCount(): Int {
        return cards.size
    }

    override fun getItem(position: Int): Any {
        return cards.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val cardRef = Ref.ObjectRef<Card>()
        var animView = convertView
        cardRef.element = cards.get(position)

        // Only a freshly inflated cell gets the slide animation, offset 8 ms per position, so
        // position 10 starts 80 ms late; a recycled cell gets none here.
        if (animView == null) {
            val inflater = parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            animView = inflater.inflate(R.layout.card_grid_item, null)

            val slide_down = AnimationUtils.loadAnimation(context, R.anim.grid_anim)
            slide_down.startOffset = ((position * 8).toLong());
            animView.setAnimation(slide_down)
        }

        val mImage = animView.findViewById<ImageView>(R.id.card_image)
        val chip = animView.findViewById<ImageView>(R.id.chip)
        val yellowChipAnim = animView.findViewById<GifImageView>(R.id.chip_animation_yellow)
        val redChipAnim = animView.findViewById<GifImageView>(R.id.chip_animation_red)

        // The chip animation runs once per selection because the flag is cleared straight after.
        // It passes 1 rather than position, so the position-13 skip never applies from here.
        if (cardRef.element.selected)
        {
            Log.e("test", "calls")
            showChipAnimation(1, animView, false)
            cardRef.element.selected = false
        }

        yellowChipAnim!!.layoutParams = buildChipAnimParams()
        redChipAnim!!.layoutParams =buildChipAnimParams()

        // The chip is square at 6% of screen width, so a width of 1080 gives 64 px.
        val displayMetrics = context.getResources().getDisplayMetrics()
        val layoutParams = RelativeLayout.LayoutParams(
            (displayMetrics!!.widthPixels * 0.06).toInt(),
            (displayMetrics!!.widthPixels * 0.06).toInt()
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        chip.layoutParams = layoutParams
        mImage.layoutParams = buildBorderParams()

        // The image is loaded only when drawableId is non-zero and the view has no drawable yet.
        if (cardRef.element.drawableId != 0 && mImage.drawable == null) {

            val resource = cardRef.element.drawableId

            Glide.with(context).asBitmap().load(resource).override(cardWidth, cardHeight).into(ImageTarget(2, mImage))

        }

        val mainRelLayout = animView.findViewById<RelativeLayout>(R.id.mainLayout)

        // DeferredTask kind 6 reads this tag as an Int position unless it equals "oneEyed" or
        // "twoEyed".
        mainRelLayout.setTag(R.string.cardPosition, position)
        mainRelLayout.setOnClickListener(clickListener)

        // The branches are checked in order. Used and owned shows red_chip, and used but not owned
        // shows player_chip. Unused and neither highlighted nor locked hides the chip, and
        // otherwise locked takes precedence over highlighted.
        val used = cardRef.element.used
        if (used && cardRef.element.owned) {
            chip.setImageDrawable(context.getResources().getDrawable(R.drawable.red_chip));
            chip.setVisibility(View.VISIBLE)

        } else if (used && !cardRef.element.owned) {
            chip.setImageDrawable(context.getResources().getDrawable(R.drawable.player_chip));
            chip.setVisibility(View.VISIBLE)

        } else if (!used && !cardRef.element.highlighted && !cardRef.element.locked) {
            chip.setVisibility(View.INVISIBLE)
            chip.setImageDrawable(null)

        } else if (cardRef.element.highlighted || cardRef.element.locked) {

            if (cardRef.element.locked) {

                yellowChipAnim!!.visibility = View.VISIBLE
                chip.setVisibility(View.INVISIBLE)

                // chipPending stays set while the locked animation runs. The
                // TakenChipAnimationTask posted below fires after 1800 ms.
                chipPending = true
                val handler = Handler()
                handler.postDelayed(TakenChipAnimationTask(yellowChipAnim!!, cardRef, this, 4), 1800)

            } else {

                // After 1800 ms, DeferredTask kind 7 hides redChipAnim and clears highlighted, so
                // a later rebind of an unused card takes the hidden-chip branch.
                redChipAnim!!.visibility = View.VISIBLE
                chip.setVisibility(View.INVISIBLE)

                val handler = Handler()
                handler.postDelayed(DeferredTask(redChipAnim, 7, cardRef), 1800)

            }

        }
        // While a card is selected, cards not flagged playable show at 40% alpha, and every other
        // case gets full alpha.
        if (CardDeck.cardSelected) {

            if (!cardRef.element.playable) {

                mainRelLayout.setAlpha(0.4f);
            } else {
                mainRelLayout.setAlpha(1f);
            }

        } else {

            mainRelLayout.setAlpha(1f);

        }

        // This runs after the cardSelected check, so while lineWon it overrides that alpha: unmarked
        // cards show at 0.6.
        if (CardDeck.lineWon) {
            if (!cardRef.element.marked) {
                mainRelLayout.setAlpha(0.6f);
            } else {
                mainRelLayout.setAlpha(1f)
            }
        }

        return animView
    }
}
