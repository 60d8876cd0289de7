/*
 * Keeps direct references to the views of the item_b2b_connection layout, whose root is a
 * MaterialCardView. It follows the same path as any view binding. The inflate overloads create the
 * layout's view tree and pass its root to bind, and bind can also be called on a tree that was
 * inflated elsewhere. bind resolves twenty-three required children by id in a fixed order and
 * throws at the first absent one, so a constructed instance always has every field set. Each call
 * to inflate produces a new view tree and a new binding, and because the fields are final, an
 * instance stays tied to the one card it was built from.
 */
package com.example.tuxraiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tuxraiz.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemB2bConnectionBinding implements ViewBinding {

    /**
     * The card at the top of the layout, returned by getRoot. bind casts the supplied root to
     * MaterialCardView, so the layout's outermost element must be that type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton btnAcceptConn;

    @NonNull
    public final MaterialButton btnCompleteAndRate;

    @NonNull
    public final MaterialButton btnRejectConn;

    /**
     * The LinearLayout containers are looked up by id like every other child. bind insists that
     * each one exists in the inflated tree, and since lookup by id does not depend on visibility,
     * a hidden container still satisfies the check.
     */
    @NonNull
    public final LinearLayout llCommissionBreakdown;

    @NonNull
    public final LinearLayout llContactDetails;

    @NonNull
    public final LinearLayout llMessageContainer;

    @NonNull
    public final LinearLayout llPendingActions;

    @NonNull
    public final LinearLayout llProducerReply;

    @NonNull
    public final LinearLayout llReviewDetails;

    /**
     * The TextViews from here down are bound in alphabetical order of their ids, the same order
     * bind searches for them.
     */
    @NonNull
    public final TextView tvCommFee;

    @NonNull
    public final TextView tvCommNet;

    @NonNull
    public final TextView tvCommSubtotal;

    @NonNull
    public final TextView tvConnCounterpartName;

    @NonNull
    public final TextView tvConnDate;

    @NonNull
    public final TextView tvConnLotInfo;

    @NonNull
    public final TextView tvConnMessage;

    @NonNull
    public final TextView tvConnOfferedPrice;

    @NonNull
    public final TextView tvConnStatusBadge;

    @NonNull
    public final TextView tvContactEmail;

    @NonNull
    public final TextView tvContactPhone;

    @NonNull
    public final TextView tvProducerReplyText;

    @NonNull
    public final TextView tvReviewComment;

    @NonNull
    public final TextView tvReviewStars;

    /**
     * Private, so bind is the only caller. It copies the twenty-three references and the root into
     * final fields without checking them, because bind has already ensured none is null.
     */
    private ItemB2bConnectionBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton btnAcceptConn, @NonNull MaterialButton btnCompleteAndRate,
            @NonNull MaterialButton btnRejectConn, @NonNull LinearLayout llCommissionBreakdown,
            @NonNull LinearLayout llContactDetails, @NonNull LinearLayout llMessageContainer,
            @NonNull LinearLayout llPendingActions, @NonNull LinearLayout llProducerReply,
            @NonNull LinearLayout llReviewDetails, @NonNull TextView tvCommFee,
            @NonNull TextView tvCommNet, @NonNull TextView tvCommSubtotal,
            @NonNull TextView tvConnCounterpartName, @NonNull TextView tvConnDate,
            @NonNull TextView tvConnLotInfo, @NonNull TextView tvConnMessage,
            @NonNull TextView tvConnOfferedPrice, @NonNull TextView tvConnStatusBadge,
            @NonNull TextView tvContactEmail, @NonNull TextView tvContactPhone,
            @NonNull TextView tvProducerReplyText, @NonNull TextView tvReviewComment,
            @NonNull TextView tvReviewStars) {
        this.rootView = rootView;
        this.btnAcceptConn = btnAcceptConn;
        this.btnCompleteAndRate = btnCompleteAndRate;
        this.btnRejectConn = btnRejectConn;
        this.llCommissionBreakdown = llCommissionBreakdown;
        this.llContactDetails = llContactDetails;
        this.llMessageContainer = llMessageContainer;
        this.llPendingActions = llPendingActions;
        this.llProducerReply = llProducerReply;
        this.llReviewDetails = llReviewDetails;
        this.tvCommFee = tvCommFee;
        this.tvCommNet = tvCommNet;
        this.tvCommSubtotal = tvCommSubtotal;
        this.tvConnCounterpartName = tvConnCounterpartName;
        this.tvConnDate = tvConnDate;
        this.tvConnLotInfo = tvConnLotInfo;
        this.tvConnMessage = tvConnMessage;
        this.tvConnOfferedPrice = tvConnOfferedPrice;
        this.tvConnStatusBadge = tvConnStatusBadge;
        this.tvContactEmail = tvContactEmail;
        this.tvContactPhone = tvContactPhone;
        this.tvProducerReplyText = tvProducerReplyText;
        this.tvReviewComment = tvReviewComment;
        this.tvReviewStars = tvReviewStars;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned card is not attached
     * to any container.
     */
    @NonNull
    public static ItemB2bConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemB2bConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot so that inflate hands back the card itself instead of the
        // parent; the manual addView below handles attachment.
        View root = inflater.inflate(R.layout.item_b2b_connection, parent, false);
        // If attachToParent is true, parent has to be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemB2bConnectionBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that its last assigned value survives a break and
        // identifies the view that could not be found.
        int id;
        // Every step sets id before the lookup and leaves the block on null, skipping the return.
        // Example: if btnAcceptConn through llPendingActions, the first seven, are found but
        // llProducerReply is not, id is R.id.llProducerReply at the break, and the fifteen lookups
        // after it never run.
        missingId: {
            id = R.id.btnAcceptConn;
            MaterialButton btnAcceptConn = ViewBindings.findChildViewById(rootView, id);
            if (btnAcceptConn == null) { break missingId; }

            id = R.id.btnCompleteAndRate;
            MaterialButton btnCompleteAndRate = ViewBindings.findChildViewById(rootView, id);
            if (btnCompleteAndRate == null) { break missingId; }

            id = R.id.btnRejectConn;
            MaterialButton btnRejectConn = ViewBindings.findChildViewById(rootView, id);
            if (btnRejectConn == null) { break missingId; }

            id = R.id.llCommissionBreakdown;
            LinearLayout llCommissionBreakdown = ViewBindings.findChildViewById(rootView, id);
            if (llCommissionBreakdown == null) { break missingId; }

            id = R.id.llContactDetails;
            LinearLayout llContactDetails = ViewBindings.findChildViewById(rootView, id);
            if (llContactDetails == null) { break missingId; }

            id = R.id.llMessageContainer;
            LinearLayout llMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMessageContainer == null) { break missingId; }

            id = R.id.llPendingActions;
            LinearLayout llPendingActions = ViewBindings.findChildViewById(rootView, id);
            if (llPendingActions == null) { break missingId; }

            id = R.id.llProducerReply;
            LinearLayout llProducerReply = ViewBindings.findChildViewById(rootView, id);
            if (llProducerReply == null) { break missingId; }

            id = R.id.llReviewDetails;
            LinearLayout llReviewDetails = ViewBindings.findChildViewById(rootView, id);
            if (llReviewDetails == null) { break missingId; }

            id = R.id.tvCommFee;
            TextView tvCommFee = ViewBindings.findChildViewById(rootView, id);
            if (tvCommFee == null) { break missingId; }

            id = R.id.tvCommNet;
            TextView tvCommNet = ViewBindings.findChildViewById(rootView, id);
            if (tvCommNet == null) { break missingId; }

            id = R.id.tvCommSubtotal;
            TextView tvCommSubtotal = ViewBindings.findChildViewById(rootView, id);
            if (tvCommSubtotal == null) { break missingId; }

            id = R.id.tvConnCounterpartName;
            TextView tvConnCounterpartName = ViewBindings.findChildViewById(rootView, id);
            if (tvConnCounterpartName == null) { break missingId; }

            id = R.id.tvConnDate;
            TextView tvConnDate = ViewBindings.findChildViewById(rootView, id);
            if (tvConnDate == null) { break missingId; }

            id = R.id.tvConnLotInfo;
            TextView tvConnLotInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvConnLotInfo == null) { break missingId; }

            id = R.id.tvConnMessage;
            TextView tvConnMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvConnMessage == null) { break missingId; }

            id = R.id.tvConnOfferedPrice;
            TextView tvConnOfferedPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvConnOfferedPrice == null) { break missingId; }

            id = R.id.tvConnStatusBadge;
            TextView tvConnStatusBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvConnStatusBadge == null) { break missingId; }

            id = R.id.tvContactEmail;
            TextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvContactEmail == null) { break missingId; }

            id = R.id.tvContactPhone;
            TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvContactPhone == null) { break missingId; }

            id = R.id.tvProducerReplyText;
            TextView tvProducerReplyText = ViewBindings.findChildViewById(rootView, id);
            if (tvProducerReplyText == null) { break missingId; }

            id = R.id.tvReviewComment;
            TextView tvReviewComment = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewComment == null) { break missingId; }

            id = R.id.tvReviewStars;
            TextView tvReviewStars = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewStars == null) { break missingId; }

            // Runs only after all twenty-three lookups succeed. A root of another type fails the
            // cast with ClassCastException, which comes before any missing-view message.
            return new ItemB2bConnectionBinding((MaterialCardView) rootView, btnAcceptConn,
                    btnCompleteAndRate, btnRejectConn, llCommissionBreakdown, llContactDetails,
                    llMessageContainer, llPendingActions, llProducerReply, llReviewDetails,
                    tvCommFee, tvCommNet, tvCommSubtotal, tvConnCounterpartName, tvConnDate,
                    tvConnLotInfo, tvConnMessage, tvConnOfferedPrice, tvConnStatusBadge,
                    tvContactEmail, tvContactPhone, tvProducerReplyText, tvReviewComment,
                    tvReviewStars);
        }
        // Converts the failed numeric id into its package:type/entry resource name so the
        // exception names the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
