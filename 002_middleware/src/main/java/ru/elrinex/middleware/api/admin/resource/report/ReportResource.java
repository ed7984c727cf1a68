/*
 * Declares report endpoints under /admin/rest/report that list ReportClientItem rows for a right
 * holder or a provider. It also builds download URLs for the matching xlsx exports. The list
 * methods are mapped here, while the two export paths appear only inside the static URL builders.
 * Those builders concatenate PATH, a sub-path and query parameters named by the shared constants.
 */
package ru.elrinex.middleware.api.admin.resource.report;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.model.report.ReportClientItem;

@Path(ReportResource.PATH)
public interface ReportResource {

    String PATH = "/admin/rest/report";
    String PATH_ACCOUNT_RIGHT_HOLDER_DATE = "/account/right-holder/date";
    String PATH_ACCOUNT_RIGHT_HOLDER = "/account/right-holder";
    String PATH_ACCOUNT_PROVIDER = "/account/provider";
    String PATH_ACCOUNT_PROVIDER_ENABLE = "/account/provider/enable";
    String PATH_ACCOUNT_PROVIDER_DATE = "/account/provider/date";

    String FIRST_DAY_OF_MONTH = "firstDayOfMonth";
    String RIGHT_HOLDER_ID = "rightHolderId";
    String PROVIDER_ID = "providerId";
    String EXPORT_TYPE = "exportType";
    String EXPORT_TYPE_EXCEL = "xlsx";

    @GET
    @Path(PATH_ACCOUNT_RIGHT_HOLDER_DATE)
    List<ReportClientItem> dateAccountByRightHolder(@QueryParam(RIGHT_HOLDER_ID) Integer rightHolderId);

    @GET
    @Path(PATH_ACCOUNT_PROVIDER_DATE)
    List<ReportClientItem> dateAccountByProvider(@QueryParam(PROVIDER_ID) Integer providerId);

    /**
     * Mapped to /admin/rest/report/account/provider/enable, under the provider sub-path, and takes
     * no parameters.
     */
    @GET
    @Path(PATH_ACCOUNT_PROVIDER_ENABLE)
    Boolean enableAccountByRightHolder();

    /**
     * Values are concatenated without URL encoding, so firstDayOfMonth must already be query-safe.
     * For rightHolderId 5 and firstDayOfMonth "m" the result is the relative URL
     * /admin/rest/report/account/right-holder?rightHolderId=5&firstDayOfMonth=m&exportType=xlsx.
     */
    static String getAccountByRightHolderReportUrl(int rightHolderId, String firstDayOfMonth) {
        return PATH + PATH_ACCOUNT_RIGHT_HOLDER + "?" + RIGHT_HOLDER_ID + "=" + rightHolderId + "&"
                + FIRST_DAY_OF_MONTH + "=" + firstDayOfMonth + "&" + EXPORT_TYPE + "=" + EXPORT_TYPE_EXCEL;
    }

    /**
     * Same scheme with the provider path and providerId; 7 and "m" give
     * /admin/rest/report/account/provider?providerId=7&firstDayOfMonth=m&exportType=xlsx.
     */
    static String getAccountByProviderReportUrl(int providerId, String firstDayOfMonth) {
        return PATH + PATH_ACCOUNT_PROVIDER + "?" + PROVIDER_ID + "=" + providerId + "&"
                + FIRST_DAY_OF_MONTH + "=" + firstDayOfMonth + "&" + EXPORT_TYPE + "=" + EXPORT_TYPE_EXCEL;
    }

}
