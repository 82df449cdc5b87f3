/*
 * Outcomes of one request, with a cause kept only for non-retrievable errors.
 */
package dosh.cae

sealed class CAERequestResult {
    object Success : CAERequestResult()
    object RetrievableError : CAERequestResult()
    class NonRetrievableError(val cause: Throwable) : CAERequestResult()
}
