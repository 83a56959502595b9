/*
 * Shows leaderboard scores in a ListView below a title row. getCount adds one extra row, and
 * getView fills position 0 with the leader-board title and every other position from list index
 * position-1. Rows are recycled through a ListItemRow holder kept in each view's tag. All three
 * text views get a font that the constructor loads once.
 */
package belrenex.schnapsen.game66;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TopScoresAdapter extends ArrayAdapter<GameServicesScore> {

    /**
     * This is the same reference the superclass receives, and getCount and getView read it
     * directly.
     */
    private ArrayList<GameServicesScore> scoreItemGameServicesList;
    private Context context;
    private Typeface typefaceLinuxLibertine_Regular;

    public TopScoresAdapter(Context context, ArrayList<GameServicesScore> scoreItemGameServicesList) {
        super(context, R.layout.score_list_item, scoreItemGameServicesList);
        this.scoreItemGameServicesList = scoreItemGameServicesList;
        this.context = context;
        typefaceLinuxLibertine_Regular = Typeface.createFromAsset(context.getAssets(), "fonts/linux_libertine_regular.otf");
    }

    /**
     * Kept as the row view's tag, so recycled rows skip the findViewById lookups.
     */
    private class ListItemRow {
        private TextView textViewRank;
        private TextView textViewName;
        private TextView textViewScore;
    }

    @Override
    public int getCount() {
        // Example: 3 scores give 4 rows, with the title at 0 and the scores at 1 to 3. An empty
        // list still shows the title row.
        return scoreItemGameServicesList.size() + 1;
    }

    @Override
    public View getView(int position, View convertedView, ViewGroup parent) {
        ListItemRow listItemRow;

        if (convertedView == null)		// If it's not recycled, initialize some attributes.
        {
            listItemRow = new ListItemRow();

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertedView = inflater.inflate(R.layout.score_list_item, null, false);
            listItemRow.textViewRank = convertedView.findViewById(R.id.textViewRank);
            listItemRow.textViewName = convertedView.findViewById(R.id.textViewName);
            listItemRow.textViewScore = convertedView.findViewById(R.id.textViewScore);

            listItemRow.textViewRank.setTypeface(typefaceLinuxLibertine_Regular);
            listItemRow.textViewName.setTypeface(typefaceLinuxLibertine_Regular);
            listItemRow.textViewScore.setTypeface(typefaceLinuxLibertine_Regular);


            convertedView.setTag(listItemRow);
        }
        else{
            // Every view this method inflates gets its holder tag when it is created, so this cast
            // always finds one.
            listItemRow = (ListItemRow) convertedView.getTag();
        }

        // Rank and score are cleared because a recycled row may still show an earlier entry.
        if (position == 0) {
            listItemRow.textViewName.setText(context.getString(R.string.leader_board));
            listItemRow.textViewRank.setText("");
            listItemRow.textViewScore.setText("");
        }
        else {
            if (!scoreItemGameServicesList.get(position-1).isDotState()) {
                // A rank of 5 shows as "5. ".
                listItemRow.textViewRank.setText(scoreItemGameServicesList.get(position-1).getRank() + ". ");
                listItemRow.textViewName.setText(String.valueOf(scoreItemGameServicesList.get(position-1).getName()));
                listItemRow.textViewScore.setText(String.valueOf(scoreItemGameServicesList.get(position-1).getScore()));
            } else{
                // A dot-state entry shows only "..." in the rank column, and name and score are
                // cleared for the same recycling reason.
                listItemRow.textViewRank.setText("...");
                listItemRow.textViewName.setText("");
                listItemRow.textViewScore.setText("");
            }
        }
        return convertedView;
    }


}
