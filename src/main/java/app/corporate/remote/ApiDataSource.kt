/*
 * Holds the injected InAppReviewApi as one shared data source that inherits getResult's response
 * handling.
 */
package app.corporate.remote

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApiDataSource @Inject constructor(val api: InAppReviewApi) : BaseDataSource()
