/*
 * Displays one password-protected PDF exam paper and decides whether the host activity's answer
 * and MCQ buttons and the SwapQ_and_A and Corrections menu items open content or show a register
 * or subscribe dialog. newInstance stores the file name and password in the arguments.
 * onCreateView reopens the document at the page and zoom saved by PdfPreferences, and onStop
 * writes them back. Navigation goes through BottomSheetListener, which the host must implement, as
 * onAttach checks. Access is decided again on every options-menu preparation, from a fixed list of
 * free papers, the Firebase user record and locally cached subscription data.
 */
package com.talnotec.csc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.time.LocalDateTime;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import v1.a_2;

public class PaperFragment extends Fragment {

    /**
     * newInstance and onCreateView share these Bundle keys; checkUserSubscriptionStatus reads the
     * file name through the same literal "pdfFileName".
     */
    private static final String ARG_PDF_FILE_NAME = "pdfFileName";
    private static final String ARG_PDF_PASSWORD = "pdfPassword";

    private boolean stopChecking = false;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * onAttach casts the host activity into this field; every navigation click handler below
     * forwards to it.
     */
    private BottomSheetListener bottomSheetListener;

    /**
     * These buttons belong to the host activity's layout, not this fragment's view. Their click
     * listeners are replaced each time access is re-evaluated, so the last assignment decides what
     * a click does.
     */
    MaterialButton paperBtn, answerBtn, mcqBtn;
    private PDFView pdfView;

    /**
     * Restored from PdfPreferences when the view is created and refreshed from the viewer in
     * onStop. When nothing has been saved yet, PdfPreferences returns 0 and 1.0.
     */
    private int currentPage = 0;
    private float currentZoom = 1.0f;
    private PdfPreferences pdfPreferences;
    /**
     * Holds the most recently built dialog builder; each dialog-showing path overwrites it before
     * calling create().show().
     */
    private AlertDialog.Builder builder;

    /**
     * Fails fast with a ClassCastException naming the context when the host does not implement
     * BottomSheetListener, so the navigation clicks always have a target once attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            bottomSheetListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCheckingCondition();
    }

    /**
     * Builds the viewer and wires only the paper button; the answer and MCQ buttons are handled
     * later, in onPrepareOptionsMenu.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.fragment_paper,container,false);
        // The tag "fragment1" is fixed, so every paper shown by this fragment shares one saved
        // page and zoom. Opening a different paper starts at the page where the previous one was
        // left.
        pdfPreferences = new PdfPreferences(requireContext(),"fragment1");

        // FLAG_SECURE is set on the whole activity window, which blocks screenshots and screen
        // recording for the activity, not just while this fragment is shown. Nothing here clears
        // the flag.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The lookup runs through the activity, so its layout must contain these ids. Otherwise
        // findViewById returns null and the later setOnClickListener calls throw.
        paperBtn = getActivity().findViewById(R.id.paperBtn);
        answerBtn = getActivity().findViewById(R.id.answerBtn);
        mcqBtn = getActivity().findViewById(R.id.mcqBtn);

        // Without this call onPrepareOptionsMenu is never invoked for this fragment, and the
        // access check would never run.
        setHasOptionsMenu(true);

        pdfView = view.findViewById(R.id.PaperPDFView);

        // The saved position must be read before the arguments are used, so the document opens at
        // that page and zoom.
        currentPage = pdfPreferences.getPage();
        currentZoom = pdfPreferences.getZoom();

        // Without arguments no document is loaded, but the paper button is still wired below.
        Bundle args = getArguments();
        if (args != null) {
            String pdfFileName = args.getString(ARG_PDF_FILE_NAME);
            String pdfPassword = args.getString(ARG_PDF_PASSWORD);
            // open the PDF at the saved page, unlocked with the given password
            PDFView.a_2 configurator = pdfView.new a_2(new a_2(pdfFileName));
            configurator.c = currentPage;
            configurator.e = 2;
            configurator.b = true;
            configurator.d = pdfPassword;
            configurator.a();
            pdfView.w = currentZoom;
        }

        // Only the paper button is wired here; the answer and MCQ buttons get their listeners from
        // checkUserSubscriptionStatus.
        openPaperFragment();

        return view;
    }

    /**
     * Re-runs the access check each time the menu is prepared. A Firebase read started by the
     * check may finish after this returns and change the items and buttons again.
     */
    @SuppressLint("NewApi")
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        checkUserSubscriptionStatus(menu);
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Runs on every resume; the action-bar call is skipped when the fragment is detached or the
     * host has no support action bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.u("Questions");
            }
        }
    }

    /**
     * Chooses one of three outcomes: unlock (show SwapQ_and_A as "Answers" and route the answer
     * and MCQ buttons to the host), prompt to subscribe, or prompt to register. Free papers unlock
     * at once. For other papers, two checks run in sequence: an asynchronous read of users/<uid>
     * when signed in, then a synchronous check of cached preferences. The cached result is applied
     * first, and the Firebase callback, arriving later, overwrites whatever listeners it sets.
     */
    @SuppressLint("NewApi")
    private void checkUserSubscriptionStatus(Menu menu){
        // Each flag compares the argument with == and otherwise with equals after a null check, so
        // string content decides the match. A null file name makes all six flags false.
        boolean isRecentPaper = (getArguments().getString("pdfFileName") == "csc_paper_one_2023.pdf") || (getArguments().getString("pdfFileName") != null && getArguments().getString("pdfFileName").equals("csc_paper_one_2023.pdf"));
        boolean isRecentPaper2 = (getArguments().getString("pdfFileName") == "csc_paper_one_2022.pdf") || (getArguments().getString("pdfFileName") != null && getArguments().getString("pdfFileName").equals("csc_paper_one_2022.pdf"));
        boolean isRecentPaper3 = (getArguments().getString("pdfFileName") == "csc_paper_two_2023.pdf") || (getArguments().getString("pdfFileName") != null && getArguments().getString("pdfFileName").equals("csc_paper_two_2023.pdf"));
        boolean isRecentPaper4 = (getArguments().getString("pdfFileName") == "csc_paper_two_2022.pdf") || (getArguments().getString("pdfFileName") != null && getArguments().getString("pdfFileName").equals("csc_paper_two_2022.pdf"));
        boolean isRecentPaper5 = (getArguments().getString("pdfFileName") == "csc_paper_three_2023.pdf") || (getArguments().getString("pdfFileName") != null && getArguments().getString("pdfFileName").equals("csc_paper_three_2023.pdf"));
        boolean isRecentPaper6 = (getArguments().getString("pdfFileName") == "csc_paper_three_2022.pdf") || (getArguments().getString("pdfFileName") != null && getArguments().getString("pdfFileName").equals("csc_paper_three_2022.pdf"));

        // These six papers are free, so the answer UI unlocks without any account, network or
        // cache check.
        if (isRecentPaper || isRecentPaper2 || isRecentPaper3 || isRecentPaper4 || isRecentPaper5 || isRecentPaper6) {
            menu.findItem(R.id.SwapQ_and_A).setVisible(true);
            menu.findItem(R.id.SwapQ_and_A).setIcon(R.drawable.ic_answer);
            menu.findItem(R.id.SwapQ_and_A).setTitle("Answers");
            openAnswerFragment();
            openMcq();
        } else {
            if (FirebaseAuth.getInstance().getCurrentUser() != null){

                // One-shot read of the signed-in user's record. Its callback runs after this
                // method returns, so its listener changes land after the cached-preference check
                // below.
                FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }

                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing record is treated like having no account: both menu items get
                        // an inline Register & Subscribe dialog, while the answer and MCQ buttons
                        // keep their previous listeners.
                        if (snapshot.exists()) {
                            // A status of 1 unlocks and 0 prompts to subscribe; null or any other
                            // value changes nothing.
                            Integer userStatus = snapshot.child("status").getValue(Integer.class);
                            Log.d("TAG",String.valueOf(userStatus));
                            if (userStatus != null && userStatus == 1) {
                                menu.findItem(R.id.SwapQ_and_A).setVisible(true);
                                menu.findItem(R.id.SwapQ_and_A).setIcon(R.drawable.ic_answer);
                                menu.findItem(R.id.SwapQ_and_A).setTitle("Answers");
                                openAnswerFragment();
                                openMcq();
                            } else if (userStatus != null && userStatus == 0) {
                                // Status 0 sends all four entry points to the subscribe prompt.
                                menu.findItem(R.id.SwapQ_and_A).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem menuItem) {
                                        showSubscribeDialogBox();
                                        return true;
                                    }
                                });
                                menu.findItem(R.id.Corrections).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem menuItem) {
                                        showSubscribeDialogBox();
                                        return true;
                                    }
                                });

                                answerBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showSubscribeDialogBox();
                                    }
                                });
                                mcqBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showSubscribeDialogBox();
                                    }
                                });
                            }
                        } else {
                            menu.findItem(R.id.SwapQ_and_A).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    // This inline dialog shares the title and the Register label
                                    // with showNotRegisteredDialogBox, but its button opens
                                    // SubscriptionActivity and its message speaks of this paper.
                                    // Its button colours stay at the defaults.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    // title, cancelable flag and message of the dialog
                                    AlertController.AlertParams params = builder.P;
                                    params.mTitle = "Register & Subscribe";
                                    params.mCancelable = false;
                                    params.mMessage = "Unlock 6 months of premium access to comprehensive answers for this paper by subscribing today and take your learning to the next level!";
                                    builder.setPositiveButton("Register", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            startActivity(new Intent(getContext(), SubscriptionActivity.class));
                                        }
                                    });
                                    // negative button
                                    params.mNegativeButtonText = "Cancel";
                                    params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    };
                                    PaperFragment.this.builder = builder;
                                    PaperFragment.this.builder.create().show();
                                    return true;
                                }
                            });
                            // Same dialog as the SwapQ_and_A handler above, attached to
                            // Corrections.
                            menu.findItem(R.id.Corrections).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    // title, cancelable flag and message of the dialog
                                    AlertController.AlertParams params = builder.P;
                                    params.mTitle = "Register & Subscribe";
                                    params.mCancelable = false;
                                    params.mMessage = "Unlock 6 months of premium access to comprehensive answers for this paper by subscribing today and take your learning to the next level!";
                                    builder.setPositiveButton("Register", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            startActivity(new Intent(getContext(), SubscriptionActivity.class));
                                        }
                                    });
                                    // negative button
                                    params.mNegativeButtonText = "Cancel";
                                    params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    };
                                    PaperFragment.this.builder = builder;
                                    PaperFragment.this.builder.create().show();
                                    return true;
                                }
                            });
                        }
                    }
                });
            }else {
                // Without a Firebase user, every entry point prompts registration. The cached
                // check below still runs and can replace these listeners.
                menu.findItem(R.id.SwapQ_and_A).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        showNotRegisteredDialogBox();
                        return true;
                    }
                });
                menu.findItem(R.id.Corrections).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        showNotRegisteredDialogBox();
                        return true;
                    }
                });

                answerBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNotRegisteredDialogBox();
                    }
                });
                mcqBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNotRegisteredDialogBox();
                    }
                });
            }

            // The cached status defaults to 0 and the end period to a far-future value. A cached
            // status of 1 with no stored end period therefore counts as active.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("userSubsInfo", Context.MODE_PRIVATE);
            Integer userStatus = sharedPreferences.getInt("userStatus",0);
            String userEndPeriod = sharedPreferences.getString("userEndPeriod", "2050-01-01 00:00:00");

            // online_status gates the cached check; when it is 0 or absent, every entry point
            // prompts registration.
            SharedPreferences sharedPreferences1 = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            Integer onlineStatus = Integer.valueOf(sharedPreferences1.getInt("online_status", 0));
            if (onlineStatus ==  1){
                // userStatus is an Integer, so == against an int literal unboxes it and compares
                // values.
                if (userStatus == 1){
                    LocalDateTime todaysDate = LocalDateTime.now();
                    // The stored end period must match SubscriptionActivity.PERIOD_FORMAT,
                    // otherwise parse throws DateTimeParseException. isAfter is strict, so an end
                    // period equal to the current time already counts as expired.
                    if (LocalDateTime.parse(userEndPeriod, SubscriptionActivity.PERIOD_FORMAT).isAfter(todaysDate)){
                        menu.findItem(R.id.SwapQ_and_A).setVisible(true);
                        menu.findItem(R.id.SwapQ_and_A).setIcon(R.drawable.ic_answer);
                        menu.findItem(R.id.SwapQ_and_A).setTitle("Answers");
                        openAnswerFragment();
                        openMcq();
                    }else {
                        menu.findItem(R.id.SwapQ_and_A).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                showSubscribeDialogBox();
                                return true;
                            }
                        });
                        menu.findItem(R.id.Corrections).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                showSubscribeDialogBox();
                                return true;
                            }
                        });
                    }
                }else if (userStatus == 0){
                    menu.findItem(R.id.SwapQ_and_A).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            showSubscribeDialogBox();
                            return true;
                        }
                    });
                    menu.findItem(R.id.Corrections).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            showSubscribeDialogBox();
                            return true;
                        }
                    });

                    answerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSubscribeDialogBox();
                        }
                    });
                    mcqBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSubscribeDialogBox();
                        }
                    });
                }

            }else {
                menu.findItem(R.id.SwapQ_and_A).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        showNotRegisteredDialogBox();
                        return true;
                    }
                });
                menu.findItem(R.id.Corrections).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        showNotRegisteredDialogBox();
                        return true;
                    }
                });

                answerBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNotRegisteredDialogBox();
                    }
                });
                mcqBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNotRegisteredDialogBox();
                    }
                });
            }

        }
    }

    /**
     * Reports no creation extras, so ViewModel factories that read extras, such as the application
     * or the fragment arguments, get none from this fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Shows a Register & Subscribe prompt whose positive button opens RegisterActivity, and keeps
     * its builder in the field.
     */
    public void showNotRegisteredDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // title, cancelable flag and message of the dialog
        AlertController.AlertParams params = builder.P;
        params.mTitle = "Register & Subscribe";
        // Not cancelable: a back press or an outside tap does not close it, only the two buttons
        // do.
        params.mCancelable = false;
        params.mMessage = "Unlock 6 months of premium access to comprehensive answers for all papers by registering and subscribing today and take your learning to the next level! \n\n⭐ Not ready yet? ⭐ \nYou can now access answers to 2022 and 2023 for free.";
        builder.setPositiveButton("Register", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(getContext(), RegisterActivity.class));
            }
        });
        // negative button
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };

        this.builder = builder;
        AlertDialog alert = this.builder.create();
        alert.show();
        // getButton returns the buttons only after the dialog has been created and shown, so the
        // colours must be set after show().
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#007fff"));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#007fff"));
    }

    /**
     * Same layout, non-cancelable behaviour and button colouring as showNotRegisteredDialogBox,
     * but titled Subscribe, with a positive button that opens SubscriptionActivity.
     */
    public void showSubscribeDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // title, cancelable flag and message of the dialog
        AlertController.AlertParams params = builder.P;
        params.mTitle = "Subscribe";
        params.mCancelable = false;
        params.mMessage = "Unlock 6 months of premium access to comprehensive answers for all papers by subscribing today and take your learning to the next level! \n\n⭐ Not ready yet? ⭐ \nYou can now access answers to 2022 and 2023 for free.";
        builder.setPositiveButton("Subscribe", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(getContext(), SubscriptionActivity.class));
            }
        });
        // negative button
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };
        this.builder = builder;
        AlertDialog alert = this.builder.create();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#007fff"));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#007fff"));
    }

    /**
     * Stores both values under the shared keys; onCreateView and checkUserSubscriptionStatus read
     * them back. A null file name makes the paper count as not free.
     */
    public static PaperFragment newInstance(String pdfFileName, String pdfPassword) {
        PaperFragment fragment = new PaperFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PDF_FILE_NAME, pdfFileName);
        args.putString(ARG_PDF_PASSWORD, pdfPassword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves the viewer's current page and zoom so the next onCreateView, for any paper, reopens
     * there. apply() writes the values in the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        currentPage = pdfView.getCurrentPage();
        currentZoom = pdfView.getZoom();
        pdfPreferences.savePageAndZoom(currentPage, currentZoom);
    }

    private void stopCheckingCondition() {
        stopChecking = true;
    }

    /**
     * Unlock step: routes the host's answer button to the listener, replacing any subscribe or
     * register prompt set on it earlier.
     */
    public void openAnswerFragment(){
        answerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetListener != null) {
                    bottomSheetListener.openAnswerFragment();
                }
            }
        });
    }
    /**
     * Unlock step for the MCQ button, replacing any prompt listener in the same way.
     */
    public void openMcq(){
        mcqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetListener != null) {
                    bottomSheetListener.openMcqAnswer();
                }
            }
        });
    }
    /**
     * Called unconditionally from onCreateView, since viewing the paper itself needs no
     * subscription.
     */
    public void openPaperFragment(){
        paperBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetListener != null) {
                    bottomSheetListener.openPaperFragment();
                }
            }
        });
    }

    /**
     * Implemented by the host activity, which swaps the shown content. Each method matches one of
     * the three host buttons.
     */
    public interface BottomSheetListener {
        void openPaperFragment();
        void openAnswerFragment();
        void openMcqAnswer();
    }
}
