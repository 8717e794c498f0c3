/*
 * Models one board slot: its card face, board position, play flags and eight lists of neighbouring
 * cards, one per direction out from the slot. countSequences walks a pair of opposite lines and
 * tallies computer chips (used and owned), player chips (used, not owned, not plated) and plated
 * cards that extend a tally already started. directionFor runs it over the four opposite pairs of
 * an empty slot, picks the side and direction with the highest tally and keeps the result in
 * lastResult. buildVulnerableSequences scans each line from this card for runs of matching chips
 * broken by one gap, and markWinningLine flags a finished line and sets CardDeck.lineWon. The
 * neighbour lists are only read here, so they must be filled before any of these methods run.
 */
package game.cards;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * There is no equals or hashCode here, so any list lookup on a Card matches only that same object.
 */
public final class Card {
    public String rank = "";
    public String suit = "";
    /**
     * Board position; buildVulnerableSequences reports it as gapIndex and lastUsedIndex, and the
     * jacks that CardDeck.dealCards creates carry -1.
     */
    public final int position;
    public boolean selected;
    public boolean locked;


    /**
     * row, column and twinPosition start at -1 and are not changed anywhere in this class.
     */
    public int row = -1;
    public int column = -1;
    public int twinPosition = -1;
    /**
     * used marks a slot holding a chip and owned marks it as the computer's; countSequences counts
     * used and owned as computer, and used, not owned and not plated as player.
     */
    public boolean used;
    public boolean owned;
    public boolean plated;
    public boolean playable;
    public boolean highlighted;
    public final int drawableId;
    public boolean marked;
    /**
     * Each list holds cards along one direction from this slot, and both countSequences and
     * buildVulnerableSequences read them in list order, so that order decides which cards fall in
     * the first three indices and which gap is reported.
     */
    public final ArrayList<Card> topLeft = new ArrayList<>();
    public final ArrayList<Card> verticalTop = new ArrayList<>();
    public final ArrayList<Card> topRight = new ArrayList<>();
    public final ArrayList<Card> belowLeft = new ArrayList<>();
    public final ArrayList<Card> belowRight = new ArrayList<>();
    public final ArrayList<Card> right = new ArrayList<>();
    public final ArrayList<Card> left = new ArrayList<>();
    public final ArrayList<Card> verticalBottom = new ArrayList<>();

    public static final int NONE = 0;
    /**
     * Set by directionFor only when the slot is empty; calling it on a used slot leaves the
     * previous value in place.
     */
    public JSONObject lastResult;

    public Card(int position, int drawableId, String rank, String suit) {
        this.rank = rank;
        this.suit = suit;
        this.position = position;
        this.drawableId = drawableId;
        // A PLATED rank marks the slot as plated at construction; rank must be non-null or equals
        // throws NullPointerException.
        if (rank.equals("PLATED")){
            this.plated = true;
        }

    }


    /**
     * Tallies chips on arrayList into computerCount and playerCount and on adjacentArray into
     * computerCount1 and playerCount1, returning all four in one JSONObject. Empty slots are
     * skipped without ending a tally, so chips on both sides of a gap add up. A plated card adds
     * to whichever side alone has chips in that list so far, and adds nothing while neither or
     * both sides do.
     */
    public static JSONObject countSequences (ArrayList arrayList, ArrayList adjacentArray) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        int playerCount1 = 0;
        int computerCount1 = 0;
        boolean computerCorner1 = true;
        boolean playerCorner1 = true;
        int playerCount = 0;
        int computerCount = 0;
        boolean computerCorner = true;
        boolean playerCorner = true;
        int index =  0;

        // Example: arrayList of owned, plated, empty, owned with an adjacentArray of three or more
        // cards gives computerCount 3: 1, then 2 from the plated card, the empty slot skipped,
        // then 3.
        Iterator card = arrayList.iterator();
        while (card.hasNext()){
            Card current = (Card)card.next();
            // An unused card changes no tally but still advances index, so it pushes later cards
            // out of the first three positions.
            if (current.used){
                if (current.owned){
                    computerCount++;
                    // Among the first three indices, when adjacentArray has fewer than three
                    // cards, a computer chip clears computerCorner; the player branch below does
                    // the same for playerCorner.
                    if (index == 0 || index==1 || index==2){
                        if (adjacentArray.size()<3){
                            computerCorner = false;
                        }
                    }
                }else if (current.plated){
                    if (playerCount > 0 && computerCount<1){
                        playerCount++;
                    }
                    if (computerCount > 0 && playerCount<1){
                        computerCount++;
                    }
                }else{
                    if (index == 0 || index==1 || index==2){
                        if (adjacentArray.size()<3){
                            playerCorner = false;
                        }
                    }
                    playerCount++;
                }
            }
            // The scan stops once both corner flags are false; while either still holds, it runs
            // to the end of the list.
            if(playerCorner || computerCorner) {
            }
            else {
                break;
            }
            index++;
        }
        // A cleared corner flag on one side discards the other side's tally: no computer corner
        // zeroes playerCount and no player corner zeroes computerCount.
        if (computerCorner == false && playerCount > 0){
            playerCount = 0;
        }
        if (playerCorner == false && computerCount > 0){
            computerCount = 0;
        }
        // the index keeps counting on from the first list
        card = adjacentArray.iterator();
        // Same counting rules for adjacentArray, with its own counters and corner flags.
        while (card.hasNext()){
            Card current = (Card)card.next();
            if (current.used){
                if (current.owned){
                    computerCount1++;
                    if (index == 0 || index==1 || index==2){
                        if (adjacentArray.size()<3){
                            computerCorner1 = false;
                        }
                    }
                }else if (current.plated){
                    if (playerCount1 > 0 && computerCount1<1){
                        playerCount1++;
                    }
                    if (computerCount1 > 0 && playerCount1<1){
                        computerCount1++;
                    }
                }else{
                    if (index == 0 || index==1 || index==2){
                        if (adjacentArray.size()<3){
                            playerCorner1 = false;
                        }
                    }
                    playerCount1++;

                }
            }

                if(playerCorner1 || computerCorner1) {
                }
                else {
                    break;
                }

            index++;

        }
        // Same discarding rule, applied to the second list's tallies.
        if (computerCorner1 == false && playerCount1 > 0){
            playerCount1 = 0;
        }
        if (computerCorner1 == false){
            playerCount = 0;
        }
        if (playerCorner1 == false && computerCount1 > 0){
            computerCount1 = 0;
        }
        // Keys without a trailing 1 hold the arrayList tallies and keys ending in 1 the
        // adjacentArray tallies; directionFor reads them under exactly these names.
        jsonObject.put("computerCount1", computerCount1);
        jsonObject.put("playerCount1", playerCount1);
        jsonObject.put("playerCount", playerCount);
        jsonObject.put("computerCount", computerCount);

        return jsonObject;
    }

    /**
     * Returns one JSONObject per line holding at least three cards that match this card, with
     * exactly one gap before the scan stops. A card matches when it is used, not plated and shares
     * this card's owned flag, and a plated card matches for either side. Any other card, empty or
     * the other side's, is a gap, and a line's scan ends at its second gap. Lines are checked as
     * topRight, belowLeft, topLeft, belowRight, verticalTop, verticalBottom, right, left, and
     * entries follow that order with no field naming the line.
     */
    public JSONArray buildVulnerableSequences() throws JSONException {
        ArrayList sortedCards = new ArrayList();
        ArrayList notPlatedIndices = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        JSONArray vulnerable = new JSONArray();
        int mainCount = 0;
        int counterCount = 0;
        int counterPosition = -1;
        int lastUsedPosition = -1;


        //start with top right
        Iterator card = topRight.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            // Only this card's owned flag decides which chips match, so the same scan serves
            // either side; this card's used flag is not checked.
            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (curPlated) {
                mainCount++;
            } else {
                counterCount++;
                counterPosition = curPos;
            }
            // The check runs after the gap is counted, so mainCount holds only cards seen before
            // the second gap.
            if (counterCount > 1) {
                break;
            }
        }
        // Example: own, own, empty, plated gives mainCount 3 and counterCount 1, so the entry has
        // gapIndex of the empty slot and lastUsedIndex of the second own card. Own, empty, own,
        // empty, own stops at the second empty with mainCount 2 and adds nothing. lastUsedIndex
        // stays -1 when every match was plated.
        if (mainCount >= 3 && counterCount == 1) {
            jsonObject.put("vulnerableSequence", true);
            jsonObject.put("gapIndex", counterPosition);
            jsonObject.put("lastUsedIndex", lastUsedPosition);
            vulnerable.put(jsonObject);
            // A fresh object is needed because vulnerable holds a reference to the one just added;
            // reusing it would overwrite that entry.
            jsonObject = new JSONObject();
        }

        // Counters reset before each line so tallies never carry from one direction into the next.
        mainCount = 0;
        counterCount = 0;
        counterPosition = -1;
        lastUsedPosition = -1;
        //below left
        card = belowLeft.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (curPlated ) {
                mainCount++;
            } else {
                counterCount++;
                counterPosition = curPos;
            }
            if (counterCount > 1) {
                break;
            }
        }
        if (mainCount >= 3 && counterCount == 1) {
            jsonObject.put("vulnerableSequence", true);
            jsonObject.put("gapIndex", counterPosition);
            jsonObject.put("lastUsedIndex", lastUsedPosition);
            vulnerable.put(jsonObject);
            jsonObject = new JSONObject();
        }

        mainCount = 0;
        counterCount = 0;
        counterPosition = -1;
        lastUsedPosition = -1;
        //top left
        card = topLeft.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (curPlated) {
                mainCount++;
            } else {
                counterCount++;
                counterPosition = curPos;
            }
            if (counterCount > 1) {
                break;
            }
        }
        if (mainCount >= 3 && counterCount == 1) {
            jsonObject.put("vulnerableSequence", true);
            jsonObject.put("gapIndex", counterPosition);
            jsonObject.put("lastUsedIndex", lastUsedPosition);
            vulnerable.put(jsonObject);
            jsonObject = new JSONObject();
        }

        mainCount = 0;
        counterCount = 0;
        counterPosition = -1;
        lastUsedPosition = -1;
        //continue with below right
        card = belowRight.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            // Here plated cards are skipped entirely: they are neither counted nor taken as a gap.
            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (!curPlated) {
                counterCount++;
                counterPosition = curPos;
            }


            if (counterCount > 1) {
                break;
            }
        }
        if (mainCount >= 3 && counterCount == 1) {
            jsonObject.put("vulnerableSequence", true);
            jsonObject.put("gapIndex", counterPosition);
            jsonObject.put("lastUsedIndex", lastUsedPosition);
            vulnerable.put(jsonObject);
            jsonObject = new JSONObject();
        }

        mainCount = 0;
        counterCount = 0;
        counterPosition = -1;
        lastUsedPosition = -1;
        //continue with vertical top
        card = verticalTop.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (curPlated) {
                mainCount++;
            } else {
                counterCount++;
                counterPosition = curPos;
            }
            if (counterCount > 1) {
                break;
            }
        }
        if (mainCount >= 3 && counterCount == 1) {
            jsonObject.put("vulnerableSequence", true);
            jsonObject.put("gapIndex", counterPosition);
            jsonObject.put("lastUsedIndex", lastUsedPosition);
            vulnerable.put(jsonObject);
            jsonObject = new JSONObject();
        }

        mainCount = 0;
        counterCount = 0;
        counterPosition = -1;
        lastUsedPosition = -1;
        //continue with vertical bottom
        card = verticalBottom.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (curPlated) {
                mainCount++;
            } else {
                counterCount++;
                counterPosition = curPos;
            }
            if (counterCount > 1) {
                break;
            }
        }
        if (mainCount >= 3 && counterCount == 1) {
            jsonObject.put("vulnerableSequence", true);
            jsonObject.put("gapIndex", counterPosition);
            jsonObject.put("lastUsedIndex", lastUsedPosition);
            vulnerable.put(jsonObject);
            jsonObject = new JSONObject();
        }

        mainCount = 0;
        counterCount = 0;
        counterPosition = -1;
        lastUsedPosition = -1;
        //continue with right
        card = right.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (curPlated) {
                mainCount++;
            } else {
                counterCount++;
                counterPosition = curPos;
            }
            if (counterCount > 1) {
                break;
            }
        }
        if (mainCount >= 3 && counterCount == 1) {
            jsonObject.put("vulnerableSequence", true);
            jsonObject.put("gapIndex", counterPosition);
            jsonObject.put("lastUsedIndex", lastUsedPosition);
            vulnerable.put(jsonObject);
            jsonObject = new JSONObject();
        }

        mainCount = 0;
        counterCount = 0;
        counterPosition = -1;
        lastUsedPosition = -1;
        //continue with left
        card = left.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (curPlated) {
                sortedCards.add(current);
                mainCount++;
            } else {
                counterCount++;
                counterPosition = curPos;
            }
            if (counterCount > 1) {
                break;
            }
        }
        if (mainCount >= 3 && counterCount == 1) {
            jsonObject.put("vulnerableSequence", true);
            jsonObject.put("gapIndex", counterPosition);
            jsonObject.put("lastUsedIndex", lastUsedPosition);
            vulnerable.put(jsonObject);
            jsonObject = new JSONObject();
        }

        jsonObject.put("vulnerableSequence", false);
        return vulnerable;
    }

    /**
     * Picks the side and direction with the most counted cards through an unused slot. A used slot
     * gets count -1 and no isComputer or direction keys. Lines are paired for countSequences as
     * topLeft with belowRight, verticalBottom with verticalTop, belowLeft with topRight, and left
     * with right.
     */
    public JSONObject directionFor(Card card) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        int topLeftComputer = 0;
        int topLeftPlayer = 0;
        int verticalBottomComputer =0;
        int verticalBottomPlayer = 0;
        int belowLeftPlayer = 0;
        int belowLeftComputer = 0;

        int leftComputer = 0;
        int leftPlayer = 0;
        int rightComputer =0;
        int rightPlayer = 0;

        int belowRightPlayer = 0;
        int verticalTopPlayer = 0;
        int belowRightComputer =0;
        int verticalTopComputer = 0;
        int topRightPlayer = 0;
        int topRightComputer = 0;

        // position is always written, so callers can match any result, including one with count
        // -1, to its slot.
        jsonObject.put("position", card.position);
        if (card.used) {

            jsonObject.put("count", -1);
        } else {

            //top left, then below right
            JSONObject topLeftJson = Card.countSequences(card.topLeft, card.belowRight);
            // countSequences returns the first list's tallies under the plain keys and the second
            // list's under the keys ending in 1, so topLeft takes the plain keys and belowRight
            // the 1 keys.
            topLeftComputer +=topLeftJson.getInt("computerCount");
            topLeftPlayer += topLeftJson.getInt("playerCount");

            belowRightComputer +=topLeftJson.getInt("computerCount1");
            belowRightPlayer += topLeftJson.getInt("playerCount1");




            //vertical bottom, then vertical top
            JSONObject verticalJson = Card.countSequences(card.verticalBottom, card.verticalTop);

            verticalBottomComputer +=verticalJson.getInt("computerCount");
            verticalBottomPlayer += verticalJson.getInt("playerCount");

            verticalTopComputer +=verticalJson.getInt("computerCount1");
            verticalTopPlayer += verticalJson.getInt("playerCount1");

            //below left, then top right
            JSONObject belowLeftJson = Card.countSequences(card.belowLeft, card.topRight);

            // This pair is read player first.
            belowLeftPlayer += belowLeftJson.getInt("playerCount");
            belowLeftComputer += belowLeftJson.getInt("computerCount");

            topRightPlayer +=belowLeftJson.getInt("playerCount1");
            topRightComputer += belowLeftJson.getInt("computerCount1");

            //left, then right
            JSONObject horizontalJson = Card.countSequences(card.left, card.right);

            leftComputer +=horizontalJson.getInt("computerCount");
            leftPlayer += horizontalJson.getInt("playerCount");

            rightComputer +=horizontalJson.getInt("computerCount1");
            rightPlayer += horizontalJson.getInt("playerCount1");

            // computerMax gathers only computer counts and playerMax only player counts.
            int computerMax = Math.max(topRightComputer, Math.max(topLeftComputer, Math.max(verticalTopComputer, Math.max(belowLeftComputer, Math.max(verticalBottomComputer, Math.max(belowRightComputer, Math.max(rightComputer, leftComputer)))))));
            int playerMax = Math.max(topRightPlayer, Math.max(topLeftPlayer, Math.max(verticalTopPlayer, Math.max(belowLeftPlayer, Math.max(verticalBottomPlayer, Math.max(belowRightPlayer, Math.max(rightPlayer, leftPlayer)))))));


            // A tie goes to the player branch. Example: with no chips near the slot both maxima
            // are 0, so the result is isComputer false, direction 1 because topLeftPlayer equals
            // 0, and count 0.
            if (computerMax > playerMax) {

                    jsonObject.put("isComputer", true);
                // Direction codes are the same for both sides: 1 topLeft, 2 verticalTop, 3
                // topRight, 4 left, 5 right, 6 belowLeft, 7 verticalBottom, 8 belowRight. When
                // several lines share the maximum, the earliest in this order wins. Example:
                // computer counts of 3 on both topLeft and verticalTop give direction 1 with count
                // 3.
                if (computerMax == topLeftComputer){
                    jsonObject.put("direction", 1);
                }else   if (computerMax == verticalTopComputer){
                    jsonObject.put("direction", 2);
                }else  if (computerMax == topRightComputer){
                    jsonObject.put("direction", 3);
                }else  if (computerMax == leftComputer){
                    jsonObject.put("direction", 4);
                }else   if (computerMax == rightComputer){
                    jsonObject.put("direction", 5);
                }else   if (computerMax == belowLeftComputer){
                    jsonObject.put("direction", 6);
                }else   if (computerMax == verticalBottomComputer){
                    jsonObject.put("direction", 7);
                }else {
                    jsonObject.put("direction", 8);
                }

                    jsonObject.put("count", computerMax);
                    // lastResult refers to the same object that is returned, so a later change
                    // made through either one is seen through both.
                    lastResult = jsonObject;
            } else {

                    jsonObject.put("isComputer", false);
                // Direction codes and the tie order match the computer branch.
                if (playerMax == topLeftPlayer){
                    jsonObject.put("direction", 1);
                }else   if (playerMax == verticalTopPlayer){
                    jsonObject.put("direction", 2);
                }else  if (playerMax == topRightPlayer){
                    jsonObject.put("direction", 3);
                }else  if (playerMax == leftPlayer){
                    jsonObject.put("direction", 4);
                }else   if (playerMax == rightPlayer){
                    jsonObject.put("direction", 5);
                }else   if (playerMax == belowLeftPlayer){
                    jsonObject.put("direction", 6);
                }else   if (playerMax == verticalBottomPlayer){
                    jsonObject.put("direction", 7);
                }else {
                    jsonObject.put("direction", 8);
                }
                    jsonObject.put("count", playerMax);
                    lastResult = jsonObject;

            }


        }
return jsonObject;
    }



    /**
     * Marks this card and at most the first four cards of cards. A shorter list is marked in full,
     * and an empty one marks only this card. Every call also sets CardDeck.lineWon.
     */
    public void markWinningLine(List cards){
        marked = true;
        int count = 0;
        Iterator iterator = cards.iterator();
        while (iterator.hasNext()){
            count++;
            Card card = (Card) iterator.next();
            card.marked = true;
            // count rises before this check, so the loop exits right after marking the fourth
            // card.
            if (count == 4){
                break;
            }
        }

        CardDeck.lineWon = true;
    }

    // Read from Kotlin as properties and accessors.
    public String getRank() { return rank; }
    public String getSuit() { return suit; }
    public int getPosition() { return position; }
    public int getTwinPosition() { return twinPosition; }
    public int getDrawableId() { return drawableId; }
    public JSONObject getLastResult() { return lastResult; }
    public void setLastResult(JSONObject lastResult) { this.lastResult = lastResult; }
    public boolean isUsed() { return used; }
    public void setUsed(boolean used) { this.used = used; }
    public boolean isOwned() { return owned; }
    public void setOwned(boolean owned) { this.owned = owned; }
    public boolean isPlated() { return plated; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public ArrayList<Card> getTopLeft() { return topLeft; }
    public ArrayList<Card> getVerticalTop() { return verticalTop; }
    public ArrayList<Card> getTopRight() { return topRight; }
    public ArrayList<Card> getBelowLeft() { return belowLeft; }
    public ArrayList<Card> getBelowRight() { return belowRight; }
    public ArrayList<Card> getRight() { return right; }
    public ArrayList<Card> getLeft() { return left; }
    public ArrayList<Card> getVerticalBottom() { return verticalBottom; }
}
