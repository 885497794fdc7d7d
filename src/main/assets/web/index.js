// Floor-plan page script: colours the seats named in the app's seat data (dataLoader2) and hands
// a tapped free seat to the app through window.androidObj, whose callbacks ViewFloorPlan injects.
window.androidObj = window.androidObj || {};
(function () {
    var seats = JSON.parse(dataLoader2.loadJsData());
    var selected = null;
    function isFree(s) {
        return !s.reserveFlag
            && /^(available|free|green|open)?$/i.test(s.bookStatus || '')
            && !/^(false|no|unmapped|not ?mapped)$/i.test(String(s.mappedStatus || ''));
    }
    function paint(el, colour) {
        el.style.fill = colour;
        Array.prototype.forEach.call(el.querySelectorAll('*'), function (c) { c.style.fill = colour; });
    }
    Object.keys(seats).forEach(function (tag) {
        var el = document.getElementById(tag), seat = seats[tag];
        if (!el) return;
        var free = isFree(seat), colour = free ? '#2E7D32' : (seat.reserveFlag ? '#9E9E9E' : '#C62828');
        paint(el, colour);
        el.style.cursor = 'pointer';
        el.addEventListener('click', function () {
            if (!free) {
                window.androidObj.toastToAndroid('Seat ' + seat.seatNo + ' is not available');
                return;
            }
            if (selected) paint(selected, '#2E7D32');
            selected = el;
            paint(el, '#F9A825');
            window.androidObj.textToAndroid(seat.seatNo);
        });
    });
})();
