/*
 * Pairs the report screen's success callback with a presenter contract that adds no methods.
 */
package com.zenlalio.sclub.activity.report;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.base.Presenter;

public interface ReportContract {
    interface ReportView extends BaseView {
        void onReportSuccess();
    }
    interface ReportPresenterContract extends Presenter{
        //无业务

    }
}
