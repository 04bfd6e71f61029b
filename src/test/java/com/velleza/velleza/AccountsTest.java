/*
 * Robolectric tests that drive the Accounts screens through a signed-in MainActivity. They add
 * account heads, post deposits and withdrawals, and read the balance sheet and per-account
 * history. Every test first calls openAccounts, which fills the shared main field that all the
 * view helpers read. Dialogs are answered through Robolectric shadows, and TestSupport.idle runs
 * posted work after each step so that lists and toasts are updated before the asserts run. Ledger
 * rows are checked both on screen and straight from DatabaseHelperFor_Ledger.
 */
package com.velleza.velleza;

import static com.velleza.velleza.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velleza.velleza.Activity.MainActivity;
import com.velleza.velleza.Database.DatabaseHelperFor_Ledger;
import com.velleza.velleza.Fragments.AccountHead_Fragment;
import com.velleza.velleza.Fragments.AccountMain_Fragment;
import com.velleza.velleza.Fragments.BalanceSheetHistory_Fragment;
import com.velleza.velleza.Fragments.Balance_Fragment;
import com.velleza.velleza.Fragments.HomeFirst_Fragment;
import com.velleza.velleza.Fragments.RemoveAdvertisement_Fragment;
import com.velleza.velleza.Model.ReturnLedger_Model;
import com.velleza.velleza.Utilities.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Accounts: heads, deposits, withdrawals, balance sheet and history, through the Accounts tile. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Null until openAccounts runs. account(), tab() and the other helpers all dereference it.
     */
    private MainActivity main;

    private void openAccounts() throws Exception {
        main = TestSupport.signIn();
        // The Accounts tile is on the main frame, and clicking it opens the account frame with the
        // Balance tab.
        TestSupport.click(main.findViewById(R.id.frame_main), R.id.btn_accounts);
    }

    private View account() {
        return main.findViewById(R.id.frame_account);
    }

    /** The Balance tab is in the account frame of the screen now shown. */
    private boolean balanceShown() {
        // Both checks are needed: the fragment type, and the Balance tab's own txt_getdetails view
        // inside the account frame.
        return TestSupport.shown(main, R.id.frame_account) instanceof Balance_Fragment
                && account().findViewById(R.id.txt_getdetails) != null;
    }

    private void tab(int id) {
        // The tab buttons are looked up under frame_main, not the account frame.
        TestSupport.click(main.findViewById(R.id.frame_main), id);
    }

    /** Picks the entry with this text in the latest list dialog. */
    private static void pick(String text) {
        // Only the most recent alert dialog is searched. The entry is found by its label, so the
        // test does not depend on the order of the list.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Idling afterwards lets the choice reach the field behind the dialog before the next
        // step.
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(text));
        TestSupport.idle();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void ok() {
        // The positive button is used both to confirm a prompt and to dismiss a result message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    private static CharSequence error(View root, int id) {
        return ((TextView) root.findViewById(id)).getError();
    }

    /** Sets the date picker opened by the view to the day offset from today and confirms it. */
    private void date(int id, int daysFromToday) {
        // Clicking the date field opens a DatePickerDialog, which is then the latest dialog.
        TestSupport.click(account(), id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls across months and years, so -1 on the first of a month gives the last
        // day of the month before.
        day.add(Calendar.DATE, daysFromToday);
        // Calendar.MONTH counts from 0, as updateDate does, so the value is passed as is.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /**
     * Opens the Account Head tab each time, so it works from whatever tab is showing. An empty
     * balance string leaves the field blank.
     */
    private void addHead(String name, String group, String balance) {
        tab(R.id.btn_accounthead);
        TestSupport.type(account(), R.id.edt_accounthead, name);
        TestSupport.click(account(), R.id.edt_accountgroup);
        pick(group);
        TestSupport.type(account(), R.id.edt_openingbalance, balance);
        TestSupport.click(account(), R.id.btn_accountsubmit);
    }

    /** Fills and submits the Deposit or Withdrawal tab; daysFromToday null keeps today's date. */
    private void entry(int tab, String from, String amount, String to, Integer daysFromToday) {
        // Any tab id other than btn_deposite is treated as the Withdrawal form.
        boolean deposit = tab == R.id.btn_deposite;
        tab(tab);
        if (daysFromToday != null) {
            date(deposit ? R.id.txt_de_date : R.id.txt_with_date, daysFromToday);
        }
        // The order follows the form: source account, amount, other account, then submit. The
        // result dialog is left open for the caller to read or confirm.
        TestSupport.click(account(), deposit ? R.id.txt_de_depositamt : R.id.txt_with_withacc);
        pick(from);
        TestSupport.type(account(), deposit ? R.id.edt_de_amount : R.id.edt_with_amount, amount);
        TestSupport.click(account(), deposit ? R.id.txt_de_receivefrm : R.id.txt_with_receiveto);
        pick(to);
        TestSupport.click(account(), deposit ? R.id.btn_depositsubmit : R.id.btn_withsubmit);
    }

    /** The balance sheet rows as "head=balance". */
    private List<String> sheet() {
        // The balance sheet and the history screen share this list id, so this helper is only
        // valid on the Balance tab.
        ListView list = account().findViewById(R.id.list_view_balancesheet);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, including
            // rows that would be off screen.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.txt_accounthead) + "=" + text(row, R.id.txt_balance));
        }
        return rows;
    }

    private View headRow(int position) {
        ListView list = account().findViewById(R.id.list_acchead);
        return list.getAdapter().getView(position, null, list);
    }

    private void history(int position) {
        ListView list = account().findViewById(R.id.list_view_balancesheet);
        // btn_details on a balance sheet row opens BalanceSheetHistory_Fragment for that row's
        // account.
        list.getAdapter().getView(position, null, list).findViewById(R.id.btn_details).performClick();
        TestSupport.idle();
    }

    @Test
    public void addAccountHead() throws Exception {
        openAccounts();
        assertTrue(balanceShown());
        tab(R.id.btn_accounthead);
        TestSupport.click(account(), R.id.edt_accountgroup);
        // The group picker offers 6 groups.
        assertEquals(6, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        addHead("Wallet", "Cash & Bank", "250");
        // The trailing spaces are part of the toast text, so the comparison must keep them.
        assertEquals("Account Head added successfully   ", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.shown(main, R.id.frame_account) instanceof AccountHead_Fragment);
        assertEquals("Opening Balance (Rs)", text(account(), R.id.forbal));
        View row = headRow(0);
        assertEquals("Wallet", text(row, R.id.txt_accounthead));
        assertEquals("Cash & Bank", text(row, R.id.txt_acgrpname));
        // The opening balance "250" is shown with two decimals.
        assertEquals("250.00", text(row, R.id.txt_acheadbalance));
    }

    @Test
    public void changeOpeningBalance() throws Exception {
        openAccounts();
        addHead("Wallet", "Cash & Bank", "250");
        headRow(0).findViewById(R.id.btn_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The edit dialog opens already filled with the current balance.
        assertEquals("250.00", text(dialog.findViewById(android.R.id.content), R.id.edt_openbalance));
        ((TextView) dialog.findViewById(R.id.edt_openbalance)).setText("400");
        dialog.findViewById(R.id.saveButton).performClick();
        TestSupport.idle();
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("400.00", text(headRow(0), R.id.txt_acheadbalance));
    }

    @Test
    public void deleteAccountHead() throws Exception {
        openAccounts();
        addHead("Old", "Assets", "10");
        headRow(0).findViewById(R.id.btn_delete).performClick();
        assertEquals("Do you want to delete Old ? ", message());
        ok();
        assertEquals("Account deleted successfully", ShadowToast.getTextOfLatestToast());
        // Deleting the only head hides the list instead of leaving it empty.
        assertEquals(View.GONE, account().findViewById(R.id.list_acchead).getVisibility());
    }

    @Test
    public void addDeposit() throws Exception {
        openAccounts();
        addHead("Wallet", "Cash & Bank", "250");
        addHead("Salary", "Income", "");
        tab(R.id.btn_deposite);
        // The reference number starts at 1 and goes up after each saved entry.
        assertEquals("1", text(account(), R.id.txt_derefno));
        entry(R.id.btn_deposite, "Wallet", "500", "Salary", null);
        assertEquals("Added successfully", message());
        ok();
        assertEquals("2", text(account(), R.id.txt_derefno));
        List<ReturnLedger_Model> rows = DatabaseHelperFor_Ledger.getdepositoffline(main);
        assertEquals(2, rows.size());
        // One deposit writes two ledger rows. The source account gets +500 marked "Deposit", and
        // the other account gets -500 marked "Withdraw", with each row naming the other account.
        assertEquals("Wallet 500 Deposit Salary", line(rows.get(0)));
        assertEquals("Salary -500 Withdraw Wallet", line(rows.get(1)));
    }

    @Test
    public void addWithdrawal() throws Exception {
        openAccounts();
        addHead("Wallet", "Cash & Bank", "250");
        addHead("Groceries", "Expense", "");
        entry(R.id.btn_withdrawal, "Wallet", "120", "Groceries", null);
        assertEquals("Added successfully", message());
        ok();
        assertEquals("2", text(account(), R.id.txt_with_refno));
        List<ReturnLedger_Model> rows = DatabaseHelperFor_Ledger.getdepositoffline(main);
        // A withdrawal mirrors a deposit: Wallet gets -120 marked "Withdraw", and Groceries gets
        // +120 marked "Deposit".
        assertEquals("Wallet -120 Withdraw Groceries", line(rows.get(0)));
        assertEquals("Groceries 120 Deposit Wallet", line(rows.get(1)));
    }

    private static String line(ReturnLedger_Model row) {
        return row.getDepoaccountname() + " " + row.getAmount() + " " + row.getDepokey() + " " + row.getRecivedaccname();
    }

    @Test
    public void balanceSheetByAllGroupAndAccount() throws Exception {
        openAccounts();
        addHead("Wallet", "Cash & Bank", "250");
        addHead("Salary", "Income", "");
        entry(R.id.btn_deposite, "Wallet", "500", "Salary", null);
        ok();
        tab(R.id.btn_balance);
        assertEquals("Balance (Rs)", text(account(), R.id.forcur));
        TestSupport.click(account(), R.id.txt_getdetails);
        // Wallet is 250 opening + 500 = 750.00, and Salary is 0 - 500 = -500.00. The rows come out
        // in name order.
        assertEquals(Arrays.asList("Salary=-500.00", "Wallet=750.00"), sheet());

        TestSupport.click(account(), R.id.txt_groupselection);
        pick("Income");
        TestSupport.click(account(), R.id.txt_getdetails);
        assertEquals(Arrays.asList("Salary=-500.00"), sheet());

        TestSupport.click(account(), R.id.txt_accountselection);
        pick("Wallet");
        // Picking an account fills in its group as well.
        assertEquals("Cash & Bank", text(account(), R.id.txt_groupselection));
        TestSupport.click(account(), R.id.txt_getdetails);
        assertEquals(Arrays.asList("Wallet=750.00"), sheet());

        // three decimals for a three-decimal currency
        new AppUtils(main).setCountryName("Kuwait");
        tab(R.id.btn_balance);
        TestSupport.click(account(), R.id.txt_getdetails);
        assertEquals(Arrays.asList("Salary=-500.000", "Wallet=750.000"), sheet());
    }

    @Test
    public void accountHistory() throws Exception {
        openAccounts();
        addHead("Wallet", "Cash & Bank", "250");
        addHead("Salary", "Income", "");
        entry(R.id.btn_deposite, "Wallet", "500", "Salary", null);
        ok();
        tab(R.id.btn_balance);
        TestSupport.click(account(), R.id.txt_getdetails);
        // Position 1 is Wallet, because the sheet lists Salary first.
        history(1);
        assertTrue(TestSupport.shown(main, R.id.frame_account) instanceof BalanceSheetHistory_Fragment);
        assertEquals("Wallet", text(account(), R.id.txt_accounthead));
        // A positive opening balance is marked "Db".
        assertEquals("250.00 Db", text(account(), R.id.txt_openingbalance) + " " + text(account(), R.id.openingbalance));
        assertEquals("750.00 Db", text(account(), R.id.txt_closingbalance) + " " + text(account(), R.id.closingbalance));
        // The totals use one decimal, unlike the two-decimal balances.
        assertEquals("500.0", text(account(), R.id.deposittotal));
        assertEquals("0.0", text(account(), R.id.withdrawtotal));
        ListView list = account().findViewById(R.id.list_view_balancesheet);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Deposit 1 500.00 Salary", text(row, R.id.txt_type) + " " + text(row, R.id.txt_refno) + " "
                + text(row, R.id.txt_amount) + " " + text(row, R.id.txt_acc));
    }

    // ---- rules ----

    @Test
    public void headValidationAndBadBalance() throws Exception {
        openAccounts();
        tab(R.id.btn_accounthead);
        TestSupport.click(account(), R.id.btn_accountsubmit);
        // The checks run in order: the head name first, then the group.
        assertEquals("Please enter Account Head!", message());
        TestSupport.type(account(), R.id.edt_accounthead, "Loan");
        TestSupport.click(account(), R.id.btn_accountsubmit);
        assertEquals("Please choose a Group name!", message());
        addHead("Loan", "A/c Payable", "12.5");
        // An opening balance with a fraction, such as 12.5, is saved as 0.00.
        assertEquals("0.00", text(headRow(0), R.id.txt_acheadbalance));
    }

    @Test
    public void depositAndWithdrawalChecks() throws Exception {
        openAccounts();
        addHead("Wallet", "Cash & Bank", "250");
        addHead("Bank", "Cash & Bank", "0");
        // Each row lists the ids for one form, in the order tab, submit, date, from-account,
        // amount, to-account. The indexes used below follow that order.
        int[][] forms = {
                {R.id.btn_deposite, R.id.btn_depositsubmit, R.id.txt_de_date, R.id.txt_de_depositamt, R.id.edt_de_amount, R.id.txt_de_receivefrm},
                {R.id.btn_withdrawal, R.id.btn_withsubmit, R.id.txt_with_date, R.id.txt_with_withacc, R.id.edt_with_amount, R.id.txt_with_receiveto}};
        String[] accountErrors = {"Please select the deposit account", "Please select the withdrawal account"};
        for (int f = 0; f < 2; f++) {
            int[] ids = forms[f];
            tab(ids[0]);
            // the date picker stops at today
            TestSupport.click(account(), ids[2]);
            long max = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate();
            // The picker's maximum date is within a minute of now.
            assertTrue(Math.abs(max - System.currentTimeMillis()) < 60000);
            ShadowDialog.getLatestDialog().dismiss();
            // nothing chosen: each field is marked
            TestSupport.click(account(), ids[1]);
            // An empty form marks all three fields at once, as field errors rather than a dialog.
            assertEquals(accountErrors[f], error(account(), ids[3]));
            assertEquals("Please enter the amount", error(account(), ids[4]));
            assertEquals("Please select the account", error(account(), ids[5]));
            // zero amount
            TestSupport.type(account(), ids[4], "0");
            TestSupport.click(account(), ids[1]);
            assertEquals("The amount must be more than zero", error(account(), ids[4]));
            // the same account on both sides
            TestSupport.click(account(), ids[3]);
            pick("Wallet");
            TestSupport.click(account(), ids[5]);
            pick("Wallet");
            TestSupport.type(account(), ids[4], "50");
            TestSupport.click(account(), ids[1]);
            // The same message is shown on both forms, including the Withdrawal form.
            assertEquals("Deposit account and Recieve account should not be same", message());
            // an amount beyond a whole number
            TestSupport.click(account(), ids[5]);
            pick("Bank");
            // This is 11 digits, more than Java's int maximum of 2147483647.
            TestSupport.type(account(), ids[4], "99999999999");
            TestSupport.click(account(), ids[1]);
            assertEquals("Please enter a valid whole number amount", message());
        }
        // None of the refused submissions on either form wrote a ledger row.
        assertEquals(0, DatabaseHelperFor_Ledger.getdepositoffline(main).size());
    }

    @Test
    public void ledgerSumsOverAPeriod() throws Exception {
        openAccounts();
        addHead("Wallet", "Cash & Bank", "250");
        addHead("Salary", "Income", "");
        addHead("Groceries", "Expense", "");
        // -1 dates this deposit yesterday. The withdrawal below keeps today's date.
        entry(R.id.btn_deposite, "Wallet", "500", "Salary", -1);
        ok();
        entry(R.id.btn_withdrawal, "Wallet", "120", "Groceries", null);
        ok();
        tab(R.id.btn_balance);
        // The From date is set to today and the To date is left at its default.
        date(R.id.txt_fromdate, 0);
        TestSupport.click(account(), R.id.txt_getdetails);
        // Wallet is 250 + 500 - 120 = 630.00, which still includes yesterday's deposit. The rows
        // run alphabetically, so position 2 is Wallet.
        assertEquals(Arrays.asList("Groceries=120.00", "Salary=-500.00", "Wallet=630.00"), sheet());

        // history for today only: yesterday's deposit is in the opening balance
        history(2);
        // The opening balance is 250 + yesterday's 500 = 750.00, and the closing balance is 750 -
        // 120 = 630.00.
        assertEquals("750.00 Db", text(account(), R.id.txt_openingbalance) + " " + text(account(), R.id.openingbalance));
        assertEquals("630.00 Db", text(account(), R.id.txt_closingbalance) + " " + text(account(), R.id.closingbalance));
        // The totals show 500.0 and 120.0, while the list itself holds only today's withdrawal.
        assertEquals("500.0 120.0", text(account(), R.id.deposittotal) + " " + text(account(), R.id.withdrawtotal));
        ListView list = account().findViewById(R.id.list_view_balancesheet);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Withdraw", text(list.getAdapter().getView(0, null, list), R.id.txt_type));

        // an account whose opening for the period is below zero reads Cr
        tab(R.id.btn_balance);
        date(R.id.txt_fromdate, 0);
        TestSupport.click(account(), R.id.txt_getdetails);
        // Position 1 is Salary, whose balance before today is 0 - 500.
        history(1);
        assertEquals("-500.00 Cr", text(account(), R.id.txt_openingbalance) + " " + text(account(), R.id.openingbalance));

        // up to yesterday: today's withdrawal is left out
        tab(R.id.btn_balance);
        date(R.id.txt_fromdate, -1);
        date(R.id.txt_todate, -1);
        TestSupport.click(account(), R.id.txt_getdetails);
        // With a period of yesterday only, Groceries reads 0.00 and Wallet reads 250 + 500 =
        // 750.00.
        assertEquals(Arrays.asList("Groceries=0.00", "Salary=-500.00", "Wallet=750.00"), sheet());
    }

    @Test
    public void balanceDatesAndNoAccounts() throws Exception {
        openAccounts();
        // With no heads, Get Details shows a message instead of an empty sheet.
        TestSupport.click(account(), R.id.txt_getdetails);
        assertEquals("No accounts found", message());
        // A From date of tomorrow is later than the default To date.
        date(R.id.txt_fromdate, 1);
        TestSupport.click(account(), R.id.txt_getdetails);
        assertEquals("Please choose From date lesser than To Date", message());
    }

    @Test
    public void headWithEntriesCannotBeDeleted() throws Exception {
        openAccounts();
        addHead("Wallet", "Cash & Bank", "250");
        addHead("Salary", "Income", "");
        entry(R.id.btn_deposite, "Wallet", "500", "Salary", null);
        ok();
        tab(R.id.btn_accounthead);
        headRow(0).findViewById(R.id.btn_delete).performClick();
        // Confirming the delete prompt leads to a refusal message.
        ok();
        assertEquals("Account can't be deleted.Transaction already entered", message());
        // Both heads are still listed after the refusal.
        assertEquals(2, ((ListView) account().findViewById(R.id.list_acchead)).getAdapter().getCount());
    }

    @Test
    public void moreHeadsThanTheFreeLimitAskToUpgrade() throws Exception {
        openAccounts();
        // The free limit is read from AppUtils as the string "5".
        assertEquals("5", new AppUtils(main).gettaskupgrade());
        for (int i = 1; i <= 5; i++) {
            addHead("Head " + i, "Assets", "");
        }
        // Five heads, the limit itself, still open straight to the Balance tab.
        TestSupport.open(main, new AccountMain_Fragment());
        assertTrue(balanceShown());

        addHead("Head 6", "Assets", "");
        TestSupport.open(main, new AccountMain_Fragment());
        // With a sixth head, opening Accounts shows an upgrade dialog instead of the Balance tab.
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertTrue(!balanceShown());
        // Cancel closes the prompt and shows the Balance tab anyway.
        upgrade.findViewById(R.id.cancelButton).performClick();
        TestSupport.idle();
        assertTrue(balanceShown());

        TestSupport.open(main, new AccountMain_Fragment());
        // saveButton on the prompt leads to RemoveAdvertisement_Fragment in the main frame.
        ShadowDialog.getLatestDialog().findViewById(R.id.saveButton).performClick();
        TestSupport.idle();
        assertTrue(TestSupport.shown(main, R.id.frame_main) instanceof RemoveAdvertisement_Fragment);

        // a paid user (promo code from the server) opens the Balance tab without the prompt
        TestSupport.server().setSetting(new AppUtils(main).getLoginuserid(), "removeadv_promocode", "PAID1");
        // Going to the home screen first makes the next open of Accounts a fresh one.
        TestSupport.open(main, new HomeFirst_Fragment());
        TestSupport.open(main, new AccountMain_Fragment());
        assertTrue(balanceShown());
    }
}
