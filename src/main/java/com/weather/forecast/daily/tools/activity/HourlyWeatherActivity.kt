package com.weather.forecast.daily.tools.activity

import app.listener.SceneActivity

class HourlyWeatherActivity : SceneActivity()
