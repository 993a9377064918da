package app.hilt

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import app.transit.BitmapRenderer
import app.transit.MarkerScale
import app.transit.RouteContainer
import app.transit.Stop
import app.transit.TransitLine
import app.transit.VehicleTrip
import com.garratro.billet.clientv2.domain.helpers.PairString
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import messaging.dpToPx
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.roundToLong

/**
 * Контроллер отображения и анимации маркеров одного конкретного автобуса.
 *
 * Содержит логику получения цели анимации и интерполяции движения до нее, рассчета ориентации,
 * изображения и прочих свойств маркера.
 *
 * Создает и анимирует маркеры (стрелка направления и точка), отображает/скрывает инфо-окно маркера трекинга.
 * */
internal class BusMarkerController(
    val map: GoogleMap,
    baseTransport: VehicleTrip,
    private val route: TransitLine,
    initialScale: MarkerScale,
    private val bitmapCache: BitmapRenderer,
) {

    companion object {
        // Размеры больших иконок маркеров стрелки направления ориентации ТС
        @Deprecated("Удалить, если не будет использоваться")
        const val LARGE_ICON_SIZE = 32

        // Размеры маленьких иконок маркеров внутренней точки ТС
        @Deprecated("Удалить, если не будет использоваться")
        const val SMALL_ICON_SIZE = 28
    }

    private var dotMarker: Marker? = null   // Внутренняя маркер
    private var arrowMarker: Marker? = null // Маркер стрелки ориентации ТС
    private var infoMarker: Marker? = null  // Маркер инфо-окна

    private var animator: ValueAnimator? = null     // Анимация перемещения маркера
    private var infoContentHash: Int? = null        // Хэш контента инфо. окна (для пересоздания, в случае изменения контента)

    val transport = baseTransport // Контейнер для хранения текущих данных о Т/С и его состоянии

    var bearing = computeBearing(baseTransport.prevLatLng, baseTransport.currentLatLng)
        private set

    // Текущая позиция маркера (или следующая в анимации)
    private var position: LatLng = baseTransport.currentEdge?.latLng ?: baseTransport.currentLatLng // позиция маркера

    private var scale = initialScale   // Текущий масштаб маркера
    private var lastStop: Stop? = baseTransport.currentEdge // Последняя статичная остановка

    // Очередь отрезков из точек анимации
    private val pendingSegments = mutableListOf<AnimationTarget>()

    /**
     *  Добавляет новые точки для очередной анимации положения маркера в очередь изменений [pendingSegments]
     *  @see buildSegments
     *  @see startSegmentAnimation
     */
    internal fun updateFromTransport(from: VehicleTrip) {
        // Нет данных об остановке, пока ничего с ним не делаем
        val currentEdge = from.currentEdge ?: return
        // Если остановка не изменилась, не делаем ничего по маркеру
        if (currentEdge == lastStop) return

        val pointsRaw = mutableListOf<Stop>()

        if (lastStop == null) {
            pointsRaw.add(currentEdge)
        } else {
            val route = route.getPointsBetween(lastStop!!, currentEdge)
            pointsRaw.addAll(route.ifEmpty {
                listOf(currentEdge)
            })
        }

        lastStop = currentEdge
        animator?.cancel()
        pendingSegments.clear()
        pendingSegments.addAll(buildSegments(pointsRaw, position))

        startSegmentAnimation()
    }

    /**
     * Строит список точек по ходу анимации из списка точек ТС [pointsRaw] (или точки мгновенного перескока).
     * Чтобы исключить ситуацию очень длинных анимаций, когда ход автобуса длинный и разница длин отрезков сильная,
     * расчет времени перехода анимации от одной точки к другой делается по дистанции до точек.
     * Т.е. от [currentPosition] до первой точки из списка [pointsRaw], вычисляется дистанция и на основе времени анимации
     * [durationMs] расчитывается время анимации в переходе от текущей позиции до точки.
     * Для точки получения максимальной дистанции между двумя рядом-стоящими точками в списке, вычисляется коэффициент
     * анимация [durationMs] / maxDistance.
     *
     * @param pointsRaw           - Сырой список точек анимации
     * @param currentPosition     - Текущее положение маркера
     * @param durationMs          - Время анимации для самого длинного перехода между точками
     * @param jumpDurationMs      - Время мгновенной анимации (перескока)
     *
     * @return List<AnimationTarget> - Список точек анимации времени с расчитанным временем их пробега для установления скорости их перехода
     */
    private fun buildSegments(
        pointsRaw: List<Stop>,
        currentPosition: LatLng,
        durationMs: Float = 2000f, // Время анимации отрезка с самой большой дистанцией
        jumpDurationMs: Float = 500f, // Анимация для мгновенных перескоков ТС
    ): List<AnimationTarget> {

        // Подготавливаем список точек пути к отображению на карте
        val pointsPreaped = filterSegmentPoints(pointsRaw)

        val distances = FloatArray(pointsPreaped.size) // Массив дистанций между отсчетами (~0, если скачок)

        // Дистанция от текущего положения до первой следующей точки
        distances[0] = RouteContainer.calculateHaversineDistance(currentPosition, pointsPreaped.first().latLng)

        // Остальные дистанции массива считываем со времени загрузки - между точками следования
        for (i in 0 until pointsPreaped.lastIndex) {
            distances[i + 1] = pointsPreaped[i].distanceToNext
        }

        // Ищем максимальную дистанцию-отрезока (ограничиваем минимум 10м, иначе скорость анимации может быть бесконечно маленькой)
        val maxDist = max(distances.max(), 10f)

        // Если расстояние между двумя точками больше 20 % маршрута,
        // то делаем точку (перескока ТС) анимацию "скачок бесконечной скорости"
        if (maxDist > transport.route.length * 0.2f) return listOf(AnimationTarget(pointsPreaped.last(), jumpDurationMs.roundToLong()))

        // Время анимации расчитывается на основе длинны отрезка и его доли от максимальной дистанции.
        // Время анимации отрезка не бывает меньше 10 мс
        return pointsPreaped.mapIndexed { i, point ->
            AnimationTarget(point, (distances[i] * durationMs / maxDist).roundToLong().coerceAtLeast(minimumValue = 10L))
        }
    }

    /**
     * Оставляет из всех точек, кроме последней, только точки с положительным serverId; последняя точка сохраняется всегда
     * [points] - Исходный список точек маршрута
     * @return List<Stop> - отфильтрованный список точек для анимации
     */
    private fun filterSegmentPoints(points: List<Stop>): List<Stop> {
        // Списки меньше чем из двух точек не фильтруются
        if (points.size < 2) return points

        val newList = mutableListOf<Stop>()
        val middle = points.subList(0, points.lastIndex)
        newList.addAll(middle.filter { it.serverId > 0 })
        newList.add(points.last())
        return newList
    }

    /**
     * Запускает анимацию перемещения маркера
     * Перемещает ТС по очереди [pendingSegments]
     * Метод вызывается при установке/обновлении цепочки
     * Вызывается рекурсивно после окончания отработки отрезка анимации, при наличии ещё неотработанных отрезков
     * Останавливает анимацию при опустошении списка изменений [pendingSegments]
     */
    private fun startSegmentAnimation() {
        val target = pendingSegments.firstOrNull() ?: return

        val direction = target.point.latLng
        val newBearing = computeBearing(position, direction)
        bearing = newBearing
        arrowMarker?.setRotation(newBearing)

        val startLat = position.latitude
        val deltaLat = target.point.latLng.latitude - startLat

        val startLng = position.longitude
        val deltaLng = target.point.latLng.longitude - startLng

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = target.duration
            addUpdateListener { va ->
                setPosition(LatLng(startLat + deltaLat * va.animatedFraction, startLng + deltaLng * va.animatedFraction))
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) {
                    pendingSegments.clear()
                    animator = null
                }
                override fun onAnimationEnd(animation: Animator) {
                    if (pendingSegments.isNotEmpty()) {
                        setPosition(pendingSegments.first().point.latLng)
                        pendingSegments.removeAt(0)
                    }
                    animator = null
                    startSegmentAnimation()
                }
            })
            start()
        }
    }

    /**
     * Переустанавливает позицию (без анимации)
     * Обновляет позицию для отрисованных маркеров на карте
     * @param latLng Новая позиция для установки
     */
    private fun setPosition(latLng: LatLng) {
        // Обновление позиции всех маркеров
        position = latLng
        arrowMarker?.setPosition(position)
        dotMarker?.setPosition(position)
        infoMarker?.setPosition(position)
    }

    // Азимут в градусах по часовой стрелке от севера; при совпадении точек возвращается fallback
    private fun computeBearing(start: LatLng, end: LatLng, fallback: Float = 0f): Float {
        val dLng = end.longitude - start.longitude
        val dLat = end.latitude - start.latitude

        if (dLng == 0.0 && dLat == 0.0) return fallback

        val dX: Double = when {
            dLng == 0.0 -> if (dLat > 0) 0.0 else PI
            dLat == 0.0 -> if (dLng > 0) PI / 2 else -PI / 2
            dLng > 0 && dLat > 0 -> PI / 2 - atan(dLat / dLng)
            dLng < 0 && dLat > 0 -> atan(dLat / -dLng) - PI / 2
            dLng < 0 && dLat < 0 -> -atan(dLat / dLng) - PI / 2
            dLng > 0 && dLat < 0 -> PI / 2 - atan(dLat / dLng)
            else -> 0.0
        }

        return (dX * 180 / PI).toFloat()
    }

    private fun createSmallIcon(scaleType: MarkerScale): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            bitmapCache.renderInnerMarker(
                transport.route.color,
                scaleType,
                SMALL_ICON_SIZE.dpToPx()
            )
        )

    private fun createLargeIcon(scaleType: MarkerScale): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            bitmapCache.renderColorMarker(
                transport.route.color,
                scaleType,
                LARGE_ICON_SIZE.dpToPx()
            )
        )

    /**
     * Возвращает состояние отображения группы маркеров Т/С на карте
     * Маркеры считаются видимыми, если видны их ключевые (основные) два маркера Т/С - маркер-точка и маркер-стрелка.
     * Инфо-окно-маркер вспомогательное для основных, потому не учитывается
     * @return true - Маркеры автобуса отображаются на карте, false - маркеры автобуса не отображается на карте
     */
    fun areMarkersVisible(): Boolean {
        return dotMarker?.isVisible == true && arrowMarker?.isVisible == true
    }

    /**
     * Останавливает анимацию, скрывает и удаляет маркер-точку, маркер-стрелку ориентации Т/С и маркер инфо-окна
     */
    fun clearMarkers() {
        animator?.cancel()
        dotMarker?.remove()
        dotMarker = null
        arrowMarker?.remove()
        arrowMarker = null
        infoMarker?.remove()
        infoMarker = null
    }

    /**
     * Создает (при необходимости) и показывает маркер-стрелку и маркер-точку Т/С
     * @param atScale Масштаб маркера для первоначальной инициализации
     */
    fun showMarkers(atScale: MarkerScale) {
        if (arrowMarker == null || dotMarker == null) {
            scale = atScale

            // Создаем маркер направления
            val optArrow = MarkerOptions().apply {
                anchor(0.5f, 0.594f)
                draggable(false)
                rotation(bearing)
                icon(createLargeIcon(atScale))
                zIndex(10f)
                position(position)
            }
            arrowMarker = map.addMarker(optArrow)
            arrowMarker?.setTag(this)

            // Создаем для внутренней точки
            val optDot = MarkerOptions().apply {
                anchor(0.5f, 0.5f)
                draggable(false)
                rotation(0f)
                icon(createSmallIcon(atScale))
                zIndex(10.1f)
                position(position)
            }
            dotMarker = map.addMarker(optDot)
            dotMarker?.setTag(this)
        }
        dotMarker?.isVisible = true
        arrowMarker?.isVisible = true

        setScale(atScale)
    }

    /**
     * Скрывает маркер инфо-окна
     */
    fun hideInfoWindow() {
        infoMarker?.isVisible = false
    }

    /**
     * Показывает инфо-окно над маркером Т/С, если основные маркеры видны.
     * При неизменном содержимом повторно показывает уже созданный маркер инфо-окна
     */
    fun showInfoWindow(context: Context, title: String, header: String?, content: List<PairString>?, titleBackground: Int) {
        val show = areMarkersVisible()
        if (!show) return

        if (infoMarker != null) {
            val hash = computeContentHash(title, header, content, titleBackground)
            if (infoContentHash == hash) {
                infoMarker?.isVisible = true
                return
            }
        }

        val markerOptions = MarkerOptions().apply {
            anchor(0.5f, 1f)
            draggable(false)
            icon(MapOverlayManager.createTableBubble(context, title, header, content ?: emptyList(), titleBackground))
            visible(false)
            zIndex(100f)
            position(position)
        }
        // The bubble with the old content is replaced, not left on the map.
        infoMarker?.remove()
        infoMarker = map.addMarker(markerOptions)
        infoMarker?.isVisible = true
        infoMarker?.setTag(this)
        infoContentHash = computeContentHash(title, header, content, titleBackground)
    }

    private fun computeContentHash(title: String, header: String?, content: List<PairString>?, titleBackground: Int): Int {
        var result = title.hashCode()
        if (header != null) {
            result += header.hashCode()
        }
        content?.forEach { pair ->
            result = pair.second.hashCode() + (pair.first.hashCode() + result)
        }
        return result + titleBackground
    }

    fun setScale(scale: MarkerScale) {
        val refreshBitmap = scale != this.scale && areMarkersVisible()
        if (refreshBitmap) {
            this.scale = scale
            dotMarker?.setIcon(createSmallIcon(scale))
            arrowMarker?.setIcon(createLargeIcon(scale))
        }
    }

    /**
     * Скрывает основные маркеры Т/С
     */
    fun hideMarkers() {
        dotMarker?.isVisible = false
        arrowMarker?.isVisible = false
        infoMarker?.isVisible = false
    }

}
