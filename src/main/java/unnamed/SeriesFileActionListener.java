/*
 * Click handler for one downloaded series file row. The action number picks between a rename
 * dialog and a delete confirmation, both built on the DownloadedSeriesFragment held by the owning
 * adapter. Each dialog hands the file's SeriesPath and list position to a SeriesActionListener on
 * submit or yes. The close and no buttons only dismiss, through DialogDismissListener.
 */
package unnamed;

import com.telrotec.player.GetterSetter.SeriesPath;

public final class SeriesFileActionListener implements android.view.View.OnClickListener {
    // 0 opens the rename dialog, any other value the delete confirmation
    public final int action;
    /**
     * Adapter whose fragment field must hold a DownloadedSeriesFragment; anything else fails the
     * casts below with ClassCastException.
     */
    public final FeedbackReasonAdapter owner;
    public final SeriesPath seriesPath;
    /**
     * Row index passed on to SeriesActionListener together with the path.
     */
    public final int position;

    public SeriesFileActionListener(FeedbackReasonAdapter feedbackReasonAdapter,
            SeriesPath seriesPath, int i, int action) {
        this.action = action;
        this.owner = feedbackReasonAdapter;
        this.seriesPath = seriesPath;
        this.position = i;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.action) {
            case 0:
                FeedbackReasonAdapter feedbackReasonAdapter = this.owner;
                com.telrotec.player.Fragments.DownloadedSeriesFragment downloadedSeriesFragment =
                        (com.telrotec.player.Fragments.DownloadedSeriesFragment) feedbackReasonAdapter.fragment;
                // Throws NullPointerException here if the adapter holds no fragment, before any
                // dialog is built.
                downloadedSeriesFragment.getClass();
                android.app.Dialog dialog = new android.app.Dialog(downloadedSeriesFragment.requireContext(),
                        com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(com.telrotec.player.R.layout.dialog_rename_file);
                // The rename dialog covers 99% of each screen side, more than the 95% delete
                // dialog: a 1000-pixel wide screen gives 990 here and 950 there.
                int width = (int) (downloadedSeriesFragment.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (downloadedSeriesFragment.getResources().getDisplayMetrics().heightPixels * 0.99d);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(width, height);
                android.widget.EditText editText =
                        (android.widget.EditText) dialog.findViewById(com.telrotec.player.R.id.edtFileName);
                // The name field starts with the file's current name.
                editText.setText(this.seriesPath.getName());
                dialog.setOnKeyListener(new DialogKeyListener2(dialog, 0));
                // On TV the name field takes focus at once so the remote can edit it.
                if (AppState.isTv) {
                    dialog.findViewById(com.telrotec.player.R.id.edtFileName).setFocusableInTouchMode(true);
                    dialog.findViewById(com.telrotec.player.R.id.edtFileName).requestFocus();
                }
                // Submit hands this dialog, the path and the position to SeriesActionListener;
                // close dismisses through DialogDismissListener mode 3.
                dialog.findViewById(com.telrotec.player.R.id.btnSubmit).setOnClickListener(
                        new SeriesActionListener(downloadedSeriesFragment, dialog, this.seriesPath, this.position));
                dialog.findViewById(com.telrotec.player.R.id.bt_close)
                        .setOnClickListener(new DialogDismissListener(dialog, 3));
                dialog.show();
                break;
            default:
                FeedbackReasonAdapter adapter = this.owner;
                com.telrotec.player.Fragments.DownloadedSeriesFragment fragment =
                        (com.telrotec.player.Fragments.DownloadedSeriesFragment) adapter.fragment;
                fragment.getClass();
                android.app.Dialog deleteDialog = new android.app.Dialog(fragment.requireContext(),
                        com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                deleteDialog.setContentView(com.telrotec.player.R.layout.playera_add_alert_box);
                int alertWidth = (int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int alertHeight = (int) (fragment.getResources().getDisplayMetrics().heightPixels * 0.95d);
                deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                deleteDialog.getWindow().setLayout(alertWidth, alertHeight);
                // Unlike the rename dialog, this one cannot be cancelled with back on any device
                // and has no TV focus handling.
                deleteDialog.setCancelable(false);
                android.widget.TextView descriptionView =
                        (android.widget.TextView) deleteDialog.findViewById(com.telrotec.player.R.id.tv_description);
                descriptionView.setText(fragment.getResources().getString(com.telrotec.player.R.string.delete_title));
                android.widget.Button yesButton =
                        (android.widget.Button) deleteDialog.findViewById(com.telrotec.player.R.id.btn_yes);
                android.widget.Button noButton =
                        (android.widget.Button) deleteDialog.findViewById(com.telrotec.player.R.id.btn_no);
                deleteDialog.show();
                // Yes uses the SeriesActionListener constructor that takes the dialog last, a
                // different overload from the rename submit; no dismisses through mode 2.
                yesButton.setOnClickListener(
                        new SeriesActionListener(fragment, this.seriesPath, this.position, deleteDialog));
                noButton.setOnClickListener(new DialogDismissListener(deleteDialog, 2));
                break;
        }
    }
}
