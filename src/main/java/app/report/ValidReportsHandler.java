/*
 * Deletes each report in its list from ReportStore once a response arrives with no error and a
 * true success flag.
 */
package app.report;

import java.util.List;

import m7.Report;
import m7.ReportStore;

import org.json.JSONException;

import v6.ApiClient;
import v6.ApiResponse;

public final class ValidReportsHandler implements ApiClient.ResponseListener
{
	@Override
	public final void onResponse( ApiResponse response )
	{
		// Delete the stored reports once the response reports success
		for ( Report report : (Iterable<Report>) this.validReports )
		{
			try
			{
				// A body without a boolean success entry throws JSONException, which is swallowed,
				// so that report stays stored.
				if ( response.error == null
				  && response.body != null
				  && response.body.getBoolean( "success" ) )
				{
					ReportStore.delete( report.id );
				}
			}
			catch ( JSONException e ) {}
		}
	}

	public ValidReportsHandler( List validReports )
	{
		this.validReports = validReports;
	}

	public final List validReports;
}
