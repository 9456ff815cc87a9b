/*
 * Fetches the chip packages from the packages service into a three-column grid and shows the
 * cached user's name and chip balance. A tap on a package stores it in selectedPackage and reveals
 * the payment overlay. The chosen button then either starts Google Play billing through
 * payWithGooglePlay or opens WebviewFragment with the package's PayPal URL. The balance is read
 * from "userObject" in onResume, and it is written back there after a Play purchase is consumed.
 * unbinder also tells the callbacks whether the view still exists; onDestroyView releases the
 * billing processor and then unbinds.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.adapters.dashboard.profile.WalletGridAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.payment.WebviewFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.PackagesBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.dialogs.PromoPopup;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The wallet: the signed-in user's name and chip balance and a grid of chip packages. Tapping a
 * package offers Google Pay or card (PayPal, through WebviewFragment). fromStream tells whether it
 * was opened from a live stream, where Back returns to the stream.
 */
public class MyWalletFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.noResultParent)
    LinearLayout noResultParent;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rv_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.walletRecyclerView)
    RecyclerView walletRecyclerView;
    @BindView(R.id.currentChipsTextView)
    CustomTextView currentChipsTextView;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    @BindView(R.id.noResultRefreshTextView)
    CustomTextView noResultRefreshTextView;
    /** The payment-method choice shown over the grid for selectedPackage. */
    @BindView(R.id.extrapayview)
    RelativeLayout extrapayview;
    @BindView(R.id.googlepayiv)
    ImageView googlepayiv;
    @BindView(R.id.visamasteriv)
    ImageView visamasteriv;
    @BindView(R.id.visamastertv)
    TextView visamastertv;
    @BindView(R.id.cancelbtn)
    ImageView cancelbtn;

    private Context context;
    private Unbinder unbinder;
    /**
     * Read from the arguments. It decides what Back does and is passed on to WebviewFragment.
     */
    private boolean fromStream;
    private WalletGridAdapter walletGridAdapter;
    /**
     * Set on each grid tap and read by the payment buttons. It is not cleared when the overlay
     * closes, so a payment button uses the last package tapped.
     */
    private PackagesBO selectedPackage;
    /**
     * A new processor is built for each Google Play attempt and released in onDestroyView.
     */
    private BillingProcessor billingProcessor;
    /**
     * Lives as long as the fragment instance, so reloads and retries never show the popup a second
     * time.
     */
    private boolean promotionShown = false;

    public MyWalletFragment() {
        // Required empty public constructor
    }

    public static MyWalletFragment newInstance(boolean fromStream) {
        Bundle args = new Bundle();
        args.putBoolean("fromStream", fromStream);
        MyWalletFragment fragment = new MyWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_my_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            fromStream = getArguments().getBoolean("fromStream");
        }
        ProfileScreens.showToolbar(mToolbarTitle, R.string.my_wallet, btnBack, messageOptions, null, this);
        // The overlay starts hidden; only a grid tap reveals it.
        extrapayview.setVisibility(View.GONE);

        cancelbtn.setOnClickListener(this);
        // A tap on the overlay's background closes it, the same as the cancel button.
        extrapayview.setOnClickListener(this);
        googlepayiv.setOnClickListener(this);
        visamasteriv.setOnClickListener(this);
        visamastertv.setOnClickListener(this);
        noResultRefreshTextView.setOnClickListener(this);

        // Packages are laid out three to a row.
        walletRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        walletGridAdapter = new WalletGridAdapter(new ArrayList<PackagesBO>(), context, walletRecyclerView);
        walletGridAdapter.setClickListener(new WalletGridAdapter.ClickListeners() {
            @Override
            public void onRowClick(View v, int position) {
                // A tap is ignored when it has no position or when the adapter has no package for
                // that position.
                if (position != RecyclerView.NO_POSITION && walletGridAdapter.getItem(position) != null) {
                    selectedPackage = walletGridAdapter.getItem(position);
                    extrapayview.setVisibility(View.VISIBLE);
                }
            }
        });
        walletRecyclerView.setAdapter(walletGridAdapter);

        // Pulling down reloads the packages. setPackages stops the spinner when the answer
        // arrives.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPackagesNetworkCall();
            }
        });

        // Clears the grid and shows the empty state until the first response arrives.
        setPackages(null);
        getPackagesNetworkCall();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A top-up (WebviewFragment) stores the new balance in "userObject"; it shows on return.
        showUser(ObjectSharedPreference.getObject(UserBO.class, "userObject"));
    }

    private void showUser(UserBO user) {
        // Besides onResume, this runs from the billing callback, which may arrive after the view
        // is gone. A null unbinder then makes it return before touching any view.
        if (user == null || unbinder == null) {
            return;
        }
        userNameTextView.setText(user.getUsername());
        // The balance is rounded to the nearest whole number; for example, 99.6 shows as 100.
        currentChipsTextView.setText(String.valueOf(Math.round(user.getChips())));
    }

    /** Loads the chip packages on sale and hands them to setPackages. */
    private void getPackagesNetworkCall() {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.packages, EnumUtils.RequestMethod.GET, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {
                // Drops answers that arrive after the view was destroyed.
                if (taskItem == null || unbinder == null) {
                    return;
                }
                List<PackagesBO> packages = null;
                if (taskItem.isError()) {
                    // After an error, packages stays null, so the grid below is emptied and no
                    // promotion is shown.
                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                } else {
                    try {
                        // The body is read as a JSON object with a "packages" array. On a parse
                        // failure only a log line is written, and packages stays null.
                        packages = new Gson().fromJson(new JSONObject(taskItem.getResponse()).getJSONArray("packages").toString(),
                                new TypeToken<List<PackagesBO>>() {
                                }.getType());
                    } catch (Exception e) {
                        LogUtils.e("getPackagesNetworkCall", "" + e.getMessage());
                    }
                }
                // Every answer that gets past the checks above goes through setPackages, so the
                // refresh spinner stops whatever the outcome.
                setPackages(packages);
                showPromotion(packages);
            }
        });
    }

    /** Shows the first package on promotion in a PromoPopup, once per visit. */
    private void showPromotion(List<PackagesBO> packages) {
        if (packages == null || promotionShown) {
            return;
        }
        for (PackagesBO packagesBO : packages) {
            // Only the first package with allow_promotion equal to 1 is shown; the return stops
            // the search there.
            if (packagesBO.getAllow_promotion() == 1) {
                promotionShown = true;
                // For example, a 100 DD package with 20 free and an amount of 4.5 reads
                // "Promotion: 100 DD + 20 DD free for S$4.50". String.format uses the default
                // locale, so the decimal mark can differ.
                new PromoPopup(context, "Promotion: " + packagesBO.getDDiamond() + " DD + " + packagesBO.getPromotion()
                        + " DD free for S$" + String.format("%.2f", packagesBO.getAmount())).show();
                return;
            }
        }
    }

    /** Shows the packages in the grid, or the empty state when there are none. */
    private void setPackages(List<PackagesBO> packages) {
        // The null branch calls notifyDataSetChanged itself so that the cleared grid is redrawn.
        walletGridAdapter.clearItems();
        if (packages != null) {
            walletGridAdapter.addItems(packages);
        } else {
            walletGridAdapter.notifyDataSetChanged();
        }
        walletGridAdapter.setLoaded();
        swipeRefreshLayout.setRefreshing(false);
        // Emptiness is judged from the adapter's count, so a null list and an empty list both show
        // noResultParent.
        boolean empty = walletGridAdapter.getItemCount() == 0;
        noResultParent.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Buys the package through Google Play billing and credits its chips to the user. Without the
     * Play billing service the payment fails.
     */
    private void payWithGooglePlay(final PackagesBO packagesBO) {
        // Without the Play billing service on the device, the attempt ends here.
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            AlertOP.showAlert(context, null, "Payment Failed");
            return;
        }
        // The handler's callbacks come only after initialize() below. The purchase therefore
        // starts from onBillingInitialized, once the processor is ready.
        billingProcessor = new BillingProcessor(context, UserSharedPreference.readUserPaymentKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingInitialized() {
                billingProcessor.purchase(getActivity(), packagesBO.getproductid());
            }

            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                // The chips are credited once Play has consumed the purchase, so it can be bought again.
                billingProcessor.consumePurchaseAsync(productId, new BillingProcessor.IPurchasesResponseListener() {
                    @Override
                    public void onPurchasesSuccess() {
                        UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
                        // The cast drops any fraction of the stored balance before the package's
                        // diamonds are added; for example, 50.7 chips plus a 100 DD package gives
                        // 150. Saving to "userObject" lets onResume and other screens read the new
                        // total.
                        user.setChips((int) user.getChips() + packagesBO.getDDiamond());
                        ObjectSharedPreference.saveObject(user, "userObject");
                        showUser(user);
                    }

                    @Override
                    public void onPurchasesError() {
                    }
                });
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                // Every billing error ends with the same alert.
                AlertOP.showAlert(context, null, "Payment Failed");
            }
        });
        billingProcessor.initialize();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                if (fromStream) {
                    // When opened from a stream, Back posts BACKTOLIVE on the event bus instead of
                    // popping this fragment.
                    GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BACKTOLIVE"));
                } else {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.cancelbtn:
            case R.id.extrapayview:
                extrapayview.setVisibility(View.GONE);
                break;

            case R.id.googlepayiv:
                // The overlay is hidden first; a payment starts only if a package was tapped.
                extrapayview.setVisibility(View.GONE);
                if (selectedPackage != null) {
                    payWithGooglePlay(selectedPackage);
                }
                break;

            case R.id.visamasteriv:
            case R.id.visamastertv:
                extrapayview.setVisibility(View.GONE);
                if (selectedPackage != null) {
                    // WebviewFragment receives the package id and diamond count as strings, the
                    // PayPal URL, and fromStream.
                    gotoNextFragment(WebviewFragment.newInstance(String.valueOf(selectedPackage.getId()),
                            selectedPackage.getPaypal_url(), String.valueOf(selectedPackage.getDDiamond()), fromStream));
                }
                break;

            case R.id.noResultRefreshTextView:
                getPackagesNetworkCall();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (billingProcessor != null) {
            // The billing processor is released before the views are unbound; the null keeps it
            // from being released twice.
            billingProcessor.release();
            billingProcessor = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
