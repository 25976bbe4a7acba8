/*
 * Checks the Classes screen opened from Basic_Info and the fee structure and fee ledger screens
 * that its row buttons open, all loaded for the seed's first student. classes() waits for the
 * found message before any rows are read, and the fee tests click buttons on the second row. The
 * last test stops the server after the list is shown and expects the connection error on each
 * screen.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.List;

import org.junit.Test;

import schoolserver.SchoolServer;

public class ClassesTest extends Jobs {
    private Classes classes() {
        // "Classes" is the label of the button clicked on Basic_Info.
        Classes classes = screen(R.id.classes, Basic_Info.class, "Classes", Classes.class);
        awaitText(classes, "Classes Record Found.");
        return classes;
    }

    @Test
    public void everyEnrolmentIsARow() {
        List<List<String>> rows = rows(classes(), R.id.lvClasses);

        // There are two enrolments. The first is compared on all nine texts, including its two
        // button labels; the second only on its first seven.
        assertEquals(2, rows.size());
        assertEquals(List.of("Primary", "Class 5", "A", "Promoted", "Closed", "2025-2026", "Promoted to Class 6",
                "Fee Structure", "Fee Ledger"), rows.get(0));
        assertEquals(List.of("Middle", "Class 6", "A", "Active", "Open", "2026-2027", "Regular"), rows.get(1).subList(0, 7));
    }

    @Test
    public void theFeeStructureButtonShowsEachMonthWithItsTotal() {
        Classes classes = classes();
        // rowViews inflates fresh row views from the adapter, so this click runs whatever listener
        // the adapter set on that new view.
        rowViews(classes, R.id.lvClasses).get(1).findViewById(R.id.feestrButton).performClick();
        ClassFee fee = next(classes, ClassFee.class);

        awaitText(fee, "Fee Structure Record Found.");
        List<List<String>> rows = rows(fee, R.id.lvfeestructure);
        // The last column is the row's sum: 2500+5000+2000+0+1500+0 = 11000 for April, and
        // 2500+200 = 2700 for May.
        assertEquals(List.of("April 2026", "2500", "5000", "2000", "0", "1500", "0", "11000"), rows.get(0));
        assertEquals(List.of("May 2026", "2500", "0", "0", "0", "0", "200", "2700"), rows.get(1));
        // Only the third month's total is checked.
        assertEquals("3300", rows.get(2).get(7));
    }

    @Test
    public void theFeeLedgerButtonShowsTheRunningBalance() {
        Classes classes = classes();
        rowViews(classes, R.id.lvClasses).get(1).findViewById(R.id.feelgrButton).performClick();
        ClassFeeledger ledger = next(classes, ClassFeeledger.class);

        awaitText(ledger, "Fee Ledger Record Found.");
        // Each balance is the previous balance plus paid minus due: 0+11000-11000 = 0, 0+2000-2700
        // = -700, then -700+0-3300 = -4000.
        assertEquals(List.of(List.of("April 2026", "Paid by bank", "11000", "11000", "0"),
                List.of("May 2026", "Paid in part", "2700", "2000", "-700"),
                List.of("June 2026", "Unpaid", "3300", "0", "-4000")), rows(ledger, R.id.lvfeeledger));
    }

    @Test
    public void anUnreachableServerIsToldOnEachClassScreen() throws Exception {
        Basic_Info info = drawer(login("1001", "ali123"), R.id.classes, Basic_Info.class);
        click(info, "Classes");
        Classes classes = next(info, Classes.class);
        // The rows are built while the server is still up, so the buttons exist. The later clicks
        // then start their loads with the server stopped.
        List<View> rows = rowViews(classes, R.id.lvClasses);
        SchoolServer.stop();

        rows.get(1).findViewById(R.id.feestrButton).performClick();
        awaitUnreachable(next(classes, ClassFee.class));
        rows.get(1).findViewById(R.id.feelgrButton).performClick();
        awaitUnreachable(next(classes, ClassFeeledger.class));
        // Opening Classes itself again also fails once the server is stopped.
        click(info, "Classes");
        awaitUnreachable(next(info, Classes.class));
    }
}
