/*
 * Builds a sign-up form in a RecyclerView from a list of UserSignUpInfo fields, choosing a layout
 * per field type and writing typed text straight back into the list items. Each view holder owns
 * one ContentWatcher, attached to its EditText once at creation. onBindViewHolder points that
 * watcher at the new position before setting the stored text, so text set during binding lands in
 * the right item. Callers read the filled values through getSignUpList.
 */
package com.zenroto.tajicommunity.adapter5;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.activity.ActivitySignUpInfo;

import java.util.List;

public class SignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ActivitySignUpInfo.UserSignUpInfo> signUpList;

    public SignUpAdapter(Context context, List<ActivitySignUpInfo.UserSignUpInfo> signUpList) {
        this.context = context;
        this.signUpList = signUpList;
    }

    /**
     * Returns the live list, whose content fields hold the latest typed text.
     */
    public List<ActivitySignUpInfo.UserSignUpInfo> getSignUpList() {
        return signUpList;
    }

    @Override
    public int getItemCount() {
        return signUpList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Type "1" maps to view type 1 and "2" to 2; any other value, including null, maps to 3.
        if ("1".equals(signUpList.get(position).getType())) {
            return 1;
        } else if ("2".equals(signUpList.get(position).getType())) {
            return 2;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivitySignUpInfo.UserSignUpInfo info = signUpList.get(position);
        // In every branch bind comes before setText: setText fires afterTextChanged, and with the
        // watcher still aimed at the holder's previous position the stored content would be copied
        // into the wrong item.
        if(1 == getItemViewType(position)){
            EditInputViewHolder inputViewHolder = (EditInputViewHolder) holder;
            inputViewHolder.titleView.setText(info.getName());
            // The hint is a fixed prompt prefix followed by the field name.
            inputViewHolder.inputView.setHint("请输入"+info.getName());
            inputViewHolder.bind(position, inputViewHolder.inputView);
            inputViewHolder.inputView.setText(info.getContent());
        } else if(2 == getItemViewType(position)){
            TextInputViewHolder inputViewHolder = (TextInputViewHolder) holder;
            inputViewHolder.titleView.setText(info.getName());
            inputViewHolder.inputView.setHint("请输入"+info.getName());
            inputViewHolder.bind(position, inputViewHolder.inputView);
            inputViewHolder.inputView.setText(info.getContent());
        } else if(3 == getItemViewType(position)){
            EditInputViewHolder inputViewHolder = (EditInputViewHolder) holder;
            inputViewHolder.titleView.setText(info.getName());
            inputViewHolder.inputView.setHint("请输入"+info.getName());
            inputViewHolder.bind(position, inputViewHolder.inputView);
            inputViewHolder.inputView.setText(info.getContent());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 3 both use EditInputViewHolder, over item_sign_up and item_sign_up_2; type 2
        // uses TextInputViewHolder over item_sign_up_3. getItemViewType returns only 1, 2 or 3, so
        // the final null return is not reached for this adapter's own types.
        if(viewType == 1){
            View v = LayoutInflater.from(context).inflate(R.layout.item_sign_up,parent,false);
            return new EditInputViewHolder(v);
        } else if(viewType == 2){
            View v = LayoutInflater.from(context).inflate(R.layout.item_sign_up_3,parent,false);
            return new TextInputViewHolder(v);
        } else if(viewType == 3){
            View v = LayoutInflater.from(context).inflate(R.layout.item_sign_up_2,parent,false);
            return new EditInputViewHolder(v);
        }
        return null;
    }



    /**
     * Holder for types 1 and 3; both of their layouts must contain the ids looked up here.
     */
    class EditInputViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        EditText inputView;

        ContentWatcher watcher;


        public EditInputViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.title_view2);
            inputView=itemView.findViewById(R.id.et_item_fill_edit_input);

            // One watcher per holder, added once; adding another at each bind would stack watchers
            // on recycled views.
            watcher=new ContentWatcher();
            inputView.addTextChangedListener(watcher);

        }

        public void bind(int position, EditText editText) {
            watcher.setTarget(position, editText);
        }
    }

    /**
     * Holder for type 2, wired like EditInputViewHolder but looking up different view ids.
     */
    class TextInputViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        EditText inputView;

        ContentWatcher watcher;


        public TextInputViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.title_view);
            inputView=itemView.findViewById(R.id.et_item_fill_text_input);

            watcher=new ContentWatcher();
            inputView.addTextChangedListener(watcher);
        }

        public void bind(int position, EditText editText) {
            watcher.setTarget(position, editText);
        }
    }

    // writes the typed text back into the item at the bound position
    class ContentWatcher implements TextWatcher {



        /**
         * Item index this watcher writes to; replaced by setTarget on every bind.
         */
        private int position;
        private EditText editText;

        public void setTarget(int position, EditText editText) {
            this.position = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, including the setText during binding, overwrites the content of the item
            // at the current target position, then logs the stored value.
            signUpList.get(position).setContent(s.toString());
            Log.i("zly-content", "afterTextChanged: "+signUpList.get(position).getContent());

        }
    }

}
