package game.cards;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One board slot. The eight lists hold the cards along each line through this slot, in the order
 * countSequences and buildVulnerableSequences read them. A used card with owned set counts for the
 * computer side, any other used card for the player side, and a plated card can extend either
 * side.
 */
public final class Card {
    public String rank = "";
    public String suit = "";
    public final int position;
    public boolean selected;
    public boolean locked;


    public int firstIndex = -1;
    public int secondIndex = -1;
    public int thirdIndex = -1;
    public boolean used;
    public boolean owned;
    public boolean plated;
    public boolean discarded;
    public boolean highlighted;
    public final int pileSize;
    public boolean marked;
    public final ArrayList<Card> topRow = new ArrayList<>();
    public final ArrayList<Card> rightColumn = new ArrayList<>();
    public final ArrayList<Card> bottomRow = new ArrayList<>();
    public final ArrayList<Card> leftColumn = new ArrayList<>();
    //diagonals
    public final ArrayList<Card> diagonalA = new ArrayList<>();
    public final ArrayList<Card> diagonalB = new ArrayList<>();
    public final ArrayList<Card> sideRun = new ArrayList<>();
    public final ArrayList<Card> centerRun = new ArrayList<>();

    public static final int NONE = 0;
    public JSONObject lastResult;

    /**
     * Only the exact rank "PLATED" sets plated here, and the match is case-sensitive. Every other
     * rank leaves plated false until it is set from outside.
     */
    public Card(int position, int pileSize, String rank, String suit) {
        this.rank = rank;
        this.suit = suit;
        this.position = position;
        this.pileSize = pileSize;
        if (rank.equals("PLATED")){
            this.plated = true;
        }

    }


    /**
     * Counts used cards on two lines through one slot, arrayList first and adjacentArray second,
     * per side: computerCount and playerCount for the first line, computerCount1 and playerCount1
     * for the second. Unused cards add nothing.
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

        Iterator card = arrayList.iterator();
        while (card.hasNext()){
            Card current = (Card)card.next();
            if (current.used){
                if (current.owned){
                    computerCount++;
                    // A side's corner flag drops only at the first three values of the shared
                    // index, and only when adjacentArray holds fewer than three cards. The length
                    // of arrayList plays no part.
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
            // Scanning stops once both corner flags are down, so later cards on the line are not
            // counted.
            if(playerCorner || computerCorner) {
            }
            else {
                break;
            }
            index++;
        }
        // A dropped flag clears the other side's first-line count: computerCorner false clears
        // playerCount, and playerCorner false clears computerCount.
        if (computerCorner == false && playerCount > 0){
            playerCount = 0;
        }
        if (playerCorner == false && computerCount > 0){
            computerCount = 0;
        }
        // the index keeps counting on from the first list
        card = adjacentArray.iterator();
        while (card.hasNext()){
            Card current = (Card)card.next();
            if (current.used){
                if (current.owned){
                    computerCount1++;
                    // Because index carries over from the first list, these checks fire only when
                    // the first list had fewer than three cards.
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
        if (computerCorner1 == false && playerCount1 > 0){
            playerCount1 = 0;
        }
        // The second-line computer flag also clears the first line's playerCount. This must run
        // after the first-line counts are settled.
        if (computerCorner1 == false){
            playerCount = 0;
        }
        if (playerCorner1 == false && computerCount1 > 0){
            computerCount1 = 0;
        }
        // directionFor reads these four keys, so renaming any of them breaks it.
        jsonObject.put("computerCount1", computerCount1);
        jsonObject.put("playerCount1", playerCount1);
        jsonObject.put("playerCount", playerCount);
        jsonObject.put("computerCount", computerCount);

        return jsonObject;
    }

    /**
     * Returns one entry for each line that has at least three own or plated cards and exactly one
     * gap. Own means used, not plated, with owned equal to this card's owned. Example: mine, mine,
     * empty, plated, mine gives mainCount 4 and one gap, so the line is reported with the empty
     * slot's position as gapIndex.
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


        //start with bottom row
        Iterator card = bottomRow.iterator();
        while (card.hasNext()) {
            Card current = (Card) card.next();
            boolean curUsed = current.used;
            int curPos = current.position;
            boolean curPlated = current.plated;

            // A plated card counts toward the run for either side. Any other card, whether empty
            // or the other side's, is a gap.
            if (curUsed && owned == current.owned && !curPlated) {
                mainCount++;
                lastUsedPosition = curPos;
            } else if (curPlated) {
                mainCount++;
            } else {
                counterCount++;
                counterPosition = curPos;
            }
            // A second gap ends the scan, so a reported line's gapIndex always names its single
            // gap.
            if (counterCount > 1) {
                break;
            }
        }
        // A line with no gap at all is not reported; only a line missing exactly one card is.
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
        //left columns
        card = leftColumn.iterator();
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
        //top row
        card = topRow.iterator();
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
        //continue with anticlockwise diagonal
        card = diagonalA.iterator();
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
        //continue with right column
        card = rightColumn.iterator();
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
        //continue with middle row
        card = centerRun.iterator();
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
        //continue with clockwise diagonal
        card = diagonalB.iterator();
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
        //continue with side run
        card = sideRun.iterator();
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
     * topRow with diagonalA, centerRun with rightColumn, leftColumn with bottomRow, and sideRun
     * with diagonalB.
     */
    public JSONObject directionFor(Card card) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        int int1 = 0;
        int int2 = 0;
        int int3 =0;
        int int4 = 0;
        int int5 = 0;
        int int6 = 0;

        int int11 = 0;
        int int12 = 0;
        int int13 =0;
        int int14 = 0;

        int int100 = 0;
        int int1000 = 0;
        int int99 =0;
        int int98 = 0;
        int int97 = 0;
        int int96 = 0;

        jsonObject.put("position", card.position);
        if (card.used) {

            jsonObject.put("count", -1);
        } else {

            //into topright row json is putting
            JSONObject topRowJson = Card.countSequences(card.topRow, card.diagonalA);
            int1 +=topRowJson.getInt("computerCount");
            int2 += topRowJson.getInt("playerCount");

            int99 +=topRowJson.getInt("computerCount1");
            int100 += topRowJson.getInt("playerCount1");




            //into middle top center right column json is putting
            JSONObject middleTopJson = Card.countSequences(card.centerRun, card.rightColumn);

            int3 +=middleTopJson.getInt("computerCount");
            int4 += middleTopJson.getInt("playerCount");

            int98 +=middleTopJson.getInt("computerCount1");
            int1000 += middleTopJson.getInt("playerCount1");

            //into middle bottom center left column json is putting
            JSONObject middleBottomJson = Card.countSequences(card.leftColumn, card.bottomRow);

            // This pair is read player first, so int5 holds the player count and int6 the computer
            // count, matching the other pairs.
            int5 += middleBottomJson.getInt("playerCount");
            int6 += middleBottomJson.getInt("computerCount");

            int97 +=middleBottomJson.getInt("playerCount1");
            int96 += middleBottomJson.getInt("computerCount1");

            //into middle bottom diagonal left column json is putting
            JSONObject middleBottomDiagonalJson = Card.countSequences(card.sideRun, card.diagonalB);

            int11 +=middleBottomDiagonalJson.getInt("computerCount");
            int12 += middleBottomDiagonalJson.getInt("playerCount");

            int13 +=middleBottomDiagonalJson.getInt("computerCount1");
            int14 += middleBottomDiagonalJson.getInt("playerCount1");

            // max1 gathers only computer counts and max2 only player counts.
            int max1 = Math.max(int96, Math.max(int1, Math.max(int98, Math.max(int6, Math.max(int3, Math.max(int99, Math.max(int13, int11)))))));
            int max2 = Math.max(int97, Math.max(int2, Math.max(int1000, Math.max(int5, Math.max(int4, Math.max(int100, Math.max(int14, int12)))))));


            // A tie between the sides goes to the player, with isComputer false.
            if (max1 > max2) {

                    jsonObject.put("isComputer", true);
                // Direction codes are the same for both sides: 1 topRow, 2 rightColumn, 3
                // bottomRow, 4 sideRun, 5 diagonalB, 6 leftColumn, 7 centerRun, 8 diagonalA. When
                // several lines share the maximum, the earliest in this order wins. Example:
                // computer counts of 3 on both topRow and rightColumn give direction 1 with count
                // 3.
                if (max1 == int1){
                    jsonObject.put("direction", 1);
                }else   if (max1 == int98){
                    jsonObject.put("direction", 2);
                }else  if (max1 == int96){
                    jsonObject.put("direction", 3);
                }else  if (max1 == int11){
                    jsonObject.put("direction", 4);
                }else   if (max1 == int13){
                    jsonObject.put("direction", 5);
                }else   if (max1 == int6){
                    jsonObject.put("direction", 6);
                }else   if (max1 == int3){
                    jsonObject.put("direction", 7);
                }else {
                    jsonObject.put("direction", 8);
                }

                    jsonObject.put("count", max1);
                    // lastResult changes only for unused slots; a used slot leaves the previous
                    // value in place.
                    lastResult = jsonObject;
            } else {

                    jsonObject.put("isComputer", false);
                if (max2 == int2){
                    jsonObject.put("direction", 1);
                }else   if (max2 == int1000){
                    jsonObject.put("direction", 2);
                }else  if (max2 == int97){
                    jsonObject.put("direction", 3);
                }else  if (max2 == int12){
                    jsonObject.put("direction", 4);
                }else   if (max2 == int14){
                    jsonObject.put("direction", 5);
                }else   if (max2 == int5){
                    jsonObject.put("direction", 6);
                }else   if (max2 == int4){
                    jsonObject.put("direction", 7);
                }else {
                    jsonObject.put("direction", 8);
                }
                    jsonObject.put("count", max2);
                    lastResult = jsonObject;

            }


        }
return jsonObject;
    }



    /**
     * Marks this card and at most the first four cards of cards. A shorter list is marked in full,
     * and an empty one marks only this card. Every call also sets CardDeck.shuffled.
     */
    public void markAsDealt(List cards){
        marked = true;
        int count = 0;
        Iterator iterator = cards.iterator();
        while (iterator.hasNext()){
            count++;
            Card card = (Card) iterator.next();
            card.marked = true;
            if (count == 4){
                break;
            }
        }

        CardDeck.shuffled = true;
    }

    // Read from Kotlin as properties and accessors.
    public String getRank() { return rank; }
    public String getSuit() { return suit; }
    public int getPosition() { return position; }
    public int getThirdIndex() { return thirdIndex; }
    public int getPileSize() { return pileSize; }
    public JSONObject getLastResult() { return lastResult; }
    public void setLastResult(JSONObject lastResult) { this.lastResult = lastResult; }
    public boolean isUsed() { return used; }
    public void setUsed(boolean used) { this.used = used; }
    public boolean isOwned() { return owned; }
    public void setOwned(boolean owned) { this.owned = owned; }
    public boolean isPlated() { return plated; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public ArrayList<Card> getTopRow() { return topRow; }
    public ArrayList<Card> getRightColumn() { return rightColumn; }
    public ArrayList<Card> getBottomRow() { return bottomRow; }
    public ArrayList<Card> getLeftColumn() { return leftColumn; }
    public ArrayList<Card> getDiagonalA() { return diagonalA; }
    public ArrayList<Card> getDiagonalB() { return diagonalB; }
    public ArrayList<Card> getSideRun() { return sideRun; }
    public ArrayList<Card> getCenterRun() { return centerRun; }
}
