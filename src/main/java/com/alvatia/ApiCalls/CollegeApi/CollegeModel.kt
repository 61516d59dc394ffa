package com.alvatia.ApiCalls.CollegeApi

/**
 * Reply of /get_all_institutes. No caller reads a field of it, so it declares none.
 */
class CollegeModel
