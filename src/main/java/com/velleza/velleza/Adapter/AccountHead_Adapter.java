/*
 * List adapter for account heads. Each row shows the head's name, its group, an icon chosen by
 * group, and the opening balance with a decimal suffix picked from the currency of the country
 * AppUtils reports. The edit button opens a dialog that updates the opening balance. The delete
 * button asks for confirmation, refuses when the ledger already has entries for that head, and
 * otherwise deletes it. After a successful update or delete it swaps in a new AccountHead_Fragment
 * through Utilities, which needs the context to be a FragmentActivity.
 */
package com.velleza.velleza.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.velleza.velleza.Database.DatabaseHelperFor_AccountHead;
import com.velleza.velleza.Database.DatabaseHelperFor_AddCountry;
import com.velleza.velleza.Database.DatabaseHelperFor_Ledger;
import com.velleza.velleza.Fragments.AccountHead_Fragment;
import com.velleza.velleza.Model.AccountHeadModel;
import com.velleza.velleza.Model.ReturnLedger_Model;
import com.velleza.velleza.R;
import com.velleza.velleza.Utilities.AppUtils;
import com.velleza.velleza.Utilities.Utilities;

import java.util.ArrayList;

public class AccountHead_Adapter extends BaseAdapter {

    Context context;
    /**
     * Holds the list passed to the constructor itself, not a copy, so later changes the caller
     * makes to it show up in later getView calls.
     */
    ArrayList<AccountHeadModel> accounthead_modelArrayList = new ArrayList<AccountHeadModel>();
    /**
     * Holds the ledger rows returned by the last delete check; only whether it is empty is used.
     */
    ArrayList<ReturnLedger_Model> rledgermodelarrylist = new ArrayList<ReturnLedger_Model>();


    public AccountHead_Adapter(Context context, ArrayList<AccountHeadModel> accounthead_modelArrayList) {
        this.context = context;
        this.accounthead_modelArrayList = accounthead_modelArrayList;


    }

    @Override
    public int getCount() {
        return accounthead_modelArrayList.size();
    }

    /**
     * Items are not exposed here; getView reads each row straight from the list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated only when no recycled one is handed over; the holder stored
        // as its tag saves the findViewById calls on reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.accounthead_list_item, null);
            holder = new ViewHolder();
            holder.txt_accountname = (TextView) convertView.findViewById(R.id.txt_accounthead);
            holder.txt_accountgrpname = (TextView) convertView.findViewById(R.id.txt_acgrpname);
            holder.txt_openbalance = (TextView) convertView.findViewById(R.id.txt_acheadbalance);
            holder.txt_image = (ImageView) convertView.findViewById(R.id.groupid);
            holder.btn_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
            holder.btn_edit = (ImageView) convertView.findViewById(R.id.btn_edit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_accountname.setText(accounthead_modelArrayList.get(position).getAccounthead());
        holder.txt_accountgrpname.setText(accounthead_modelArrayList.get(position).getGroupname());

        String groupname = accounthead_modelArrayList.get(position).getGroupname();
        String openingbalance = String.valueOf(accounthead_modelArrayList.get(position).getOpeningbalance());
        // The country, and below it the currency, are looked up again for every row that is bound.
        String countryname = new AppUtils(context).getCountryName();

        // The six names match the account groups seeded at login; a group matching none of them
        // sets no icon.
        if (groupname.equals("A/c Receivable")) {
            holder.txt_image.setImageResource(R.drawable.actrecievable);
        } else if (groupname.equals("A/c Payable")) {
            holder.txt_image.setImageResource(R.drawable.acntpay);
        } else if (groupname.equals("Assets")) {
            holder.txt_image.setImageResource(R.drawable.asset);
        } else if (groupname.equals("Cash & Bank")) {
            holder.txt_image.setImageResource(R.drawable.bank);
        } else if (groupname.equals("Expense")) {
            holder.txt_image.setImageResource(R.drawable.expence);
        } else if (groupname.equals("Income")) {
            holder.txt_image.setImageResource(R.drawable.income);
        }

        String currency = DatabaseHelperFor_AddCountry.getcurrency(context, countryname);

        // The suffix is appended to the text of the stored balance, not computed from it. With
        // stored text "150", USD gives "150.00" and BHD gives "150.000", and a currency in neither
        // list, such as EGP or INR, gives "150.0".
        if (currency.equals("Rs") || currency.equals("CAD") || currency.equals("EUR") || currency.equals("JOD") || currency.equals("MYR") || currency.equals("SAR") || currency.equals("SGD") || currency.equals("AED") || currency.equals("GBP") || currency.equals("USD")) {
            holder.txt_openbalance.setText(openingbalance + ".00");
        } else if (currency.equals("BHD") || currency.equals("KWD") || currency.equals("OMR")) {
            holder.txt_openbalance.setText(openingbalance + ".000");
        } else {
            holder.txt_openbalance.setText(openingbalance + ".0");
        }

        // The listener is set again on every bind, so a recycled row edits the head it now shows.
        // Its values are read from the row's TextViews, so the balance handed to the dialog
        // already carries the decimal suffix.
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String acchead = holder.txt_accountname.getText().toString().trim();
                String accgroup = holder.txt_accountgrpname.getText().toString().trim();
                String openningbal = holder.txt_openbalance.getText().toString();

                callalertdialogforpromonewa(acchead, accgroup, openningbal);
            }
        });

        // The account-head name is the key that the delete path passes to both the ledger check
        // and the delete call.
        holder.str_id = accounthead_modelArrayList.get(position).getAccounthead();


        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = holder.str_id;
                alert(id);
            }
        });


        return convertView;
    }

    private void deleteadapter(String id) {
        // On success a toast is shown and the current account fragment is replaced by a new
        // AccountHead_Fragment; the cast requires the adapter to have been created with a
        // FragmentActivity.
        boolean inserteddata = DatabaseHelperFor_AccountHead.deleteacchead(context, id);
        if (inserteddata == true) {

            Toast.makeText(context, "Account deleted successfully", Toast.LENGTH_SHORT).show();
            AccountHead_Fragment accountHead_fragment = new AccountHead_Fragment();
            Utilities.getInstance((FragmentActivity) context).changeAccountFragment(accountHead_fragment, "AccountHead_Fragment", (FragmentActivity) context);

        } else Toast.makeText(context, "Failed to delete", Toast.LENGTH_SHORT).show();
    }

    private void alert(final String val) {
        // The dialog is not cancelable, so only Yes or No closes it.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setCancelable(false);
        builder1.setMessage("Do you want to delete " + val + " ? ");


        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Any ledger row for this head blocks deletion and shows a message
                        // instead; a null or empty result lets the delete go ahead.
                        rledgermodelarrylist = DatabaseHelperFor_Ledger.checkforaccheadbefordelete(context, val);
                        if (rledgermodelarrylist != null && rledgermodelarrylist.size() > 0) {
                            alerdialogforfailedtodelete("Account can't be deleted.Transaction already entered");
                        } else {
                            deleteadapter(val);
                        }
                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    private void alerdialogforfailedtodelete(String msg) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setCancelable(false);
        builder1.setMessage(msg);
        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Shows a custom dialog prefilled with the row's balance. Only the balance can be edited; the
     * head and group names are passed through unchanged to updateacchead.
     */
    private void callalertdialogforpromonewa(String accheadname, String accgrpname, String openningbalan) {
        final String string = "Account  : " + accheadname;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.editaccoutheaddialog);
        final TextView headtitle = (TextView) dialog.findViewById(R.id.texttitile);
        final EditText edtopenbal = (EditText) dialog.findViewById(R.id.edt_openbalance);
        Button btn_save = (Button) dialog.findViewById(R.id.saveButton);
        Button btn_cancel = (Button) dialog.findViewById(R.id.cancelButton);
        TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);

        headtitle.setText("Do you want to change opening balance?");
        edtopenbal.setText(openningbalan);
        textDialog.setText(string);
        dialog.show();

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String openingbal = edtopenbal.getText().toString().trim();
                // The flag is true when the trimmed balance text is empty; Save then does nothing
                // and the dialog stays open.
                boolean mobilenumber = TextUtils.isEmpty(openingbal);
                if (!mobilenumber) {
                    boolean inserteddata = DatabaseHelperFor_AccountHead.updateacchead(context, accheadname, accgrpname, openingbal);
                    if (inserteddata == true) {
                        Toast.makeText(context, "Updated Successfully", Toast.LENGTH_LONG).show();
                        AccountHead_Fragment accountHead_fragment = new AccountHead_Fragment();
                        Utilities.getInstance((FragmentActivity) context).changeAccountFragment(accountHead_fragment, "AccountHead_Fragment", (FragmentActivity) context);
                    } else
                        Toast.makeText(context, "Failed to Update", Toast.LENGTH_LONG).show();
                    // The dialog closes after the update attempt, whether it succeeded or failed.
                    dialog.dismiss();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Caches one row's views plus the account-head name bound to it, reused while that row view is
     * recycled.
     */
    static class ViewHolder {
        private ImageView btn_delete, btn_edit, txt_image;
        private TextView txt_accountname, txt_accountgrpname, txt_openbalance, txt_dot1;
        private String str_id;
    }
}
